/*
 * Serializable data holder for one unit's record: an id, a name, address and court fields as
 * strings, and personnel and document counts as ints. Each value is set and read through plain
 * accessors, except getTotalDokSerla, which computes its result from two other counts. Some fields
 * are reached through more than one accessor name, so callers using different names still share
 * the same stored value.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;

public class SatKer implements Serializable {
    /**
     * Starts at -1 until setId is called; the strings start empty and the counts at zero, so a new
     * instance holds no null strings unless a setter passes one in.
     */
    private int id = -1;
    private String name = "";
    private String satker_jln = "";
    private String satker_kelurahan = "";
    private String satker_kecamatan = "";
    private String satker_kota = "";
    private String satker_provinsi = "";
    private String satker_kode_pos = "";
    private String satker_kejaksaan = "";
    private String satker_pengadilan = "";
    /**
     * One field behind two accessor pairs, setTotalPersonil/getTotalPersonil and
     * setTotalPersonel/getTotalPersonel, so a write through either name is seen by both getters.
     */
    private int totalPersonel = 0;
    private int jumlahPenyidik = 0;
    private int jumlahPenyidikPembantu = 0;
    private int jumlahStaff = 0;
    /**
     * Only setTotalDokSerla writes this field; getTotalDokSerla does not read it.
     */
    private int totalDokSerla = 0;
    private int totalDokSP3 = 0;
    private int totalDokP21 = 0;
    private int totalDokTahap = 0;
    /**
     * Has no initializer, but as an int field it still starts at 0 like the other counts.
     */
    private int totalDokDokMindik;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes totalPersonel, the same field that setTotalPersonel writes.
     */
    public void setTotalPersonil(int totalPersonil) {
        this.totalPersonel = totalPersonil;
    }

    public int getTotalPersonil() {
        return this.totalPersonel;
    }

    public void setJumlahPenyidik(int jumlah) {
        this.jumlahPenyidik = jumlah;
    }

    public int getJumlahPenyidik() {
        return this.jumlahPenyidik;
    }

    public void setJumlahPenyidikPembantu(int jumlah) {
        this.jumlahPenyidikPembantu = jumlah;
    }

    public int getJumlahPenyidikPembantu() {
        return this.jumlahPenyidikPembantu;
    }

    public void setJumlahStaff(int jumlah) {
        this.jumlahStaff = jumlah;
    }

    public String getSatker_jln() {
        return satker_jln;
    }

    public void setSatker_jln(String satker_jln) {
        this.satker_jln = satker_jln;
    }

    public String getSatker_kelurahan() {
        return satker_kelurahan;
    }

    public void setSatker_kelurahan(String satker_kelurahan) {
        this.satker_kelurahan = satker_kelurahan;
    }

    public String getSatker_kecamatan() {
        return satker_kecamatan;
    }

    public void setSatker_kecamatan(String satker_kecamatan) {
        this.satker_kecamatan = satker_kecamatan;
    }

    public String getSatker_kota() {
        return satker_kota;
    }

    public void setSatker_kota(String satker_kota) {
        this.satker_kota = satker_kota;
    }

    public String getSatker_provinsi() {
        return satker_provinsi;
    }

    public void setSatker_provinsi(String satker_provinsi) {
        this.satker_provinsi = satker_provinsi;
    }

    public String getSatker_kode_pos() {
        return satker_kode_pos;
    }

    public void setSatker_kode_pos(String satker_kode_pos) {
        this.satker_kode_pos = satker_kode_pos;
    }

    public String getSatker_kejaksaan() {
        return satker_kejaksaan;
    }

    public void setSatker_kejaksaan(String satker_kejaksaan) {
        this.satker_kejaksaan = satker_kejaksaan;
    }

    public String getSatker_pengadilan() {
        return satker_pengadilan;
    }

    public void setSatker_pengadilan(String satker_pengadilan) {
        this.satker_pengadilan = satker_pengadilan;
    }

    public int getTotalPersonel() {
        return totalPersonel;
    }

    public void setTotalPersonel(int totalPersonel) {
        this.totalPersonel = totalPersonel;
    }

    public int getJumlahStaff() {
        return jumlahStaff;
    }

    /**
     * Recomputed on every call as SP3 plus Tahap, whatever setTotalDokSerla stored. For example, 3
     * and 4 give 7. Like any Java int sum, it wraps to a negative number if the total passes
     * Integer.MAX_VALUE.
     */
    public int getTotalDokSerla() {
        return getTotalDokSP3()+getTotalDokTahap();
    }

    public void setTotalDokSerla(int totalDokSerla) {
        this.totalDokSerla = totalDokSerla;
    }

    public int getTotalDokSP3() {
        return totalDokSP3;
    }

    public void setTotalDokSP3(int totalDokSP3) {
        this.totalDokSP3 = totalDokSP3;
    }

    public int getTotalDokP21() {
        return totalDokP21;
    }

    public void setTotalDokP21(int totalDokP21) {
        this.totalDokP21 = totalDokP21;
    }

    public int getTotalDokTahap() {
        return totalDokTahap;
    }

    public void setTotalDokTahap(int totalDokTahap) {
        this.totalDokTahap = totalDokTahap;
    }

    /**
     * The setter and getTotalDokMindik have different names but both use the totalDokDokMindik
     * field, so a value set here is what that getter returns.
     */
    public void setTotalDokDokMindik(int totalDokMindik) {
        this.totalDokDokMindik = totalDokMindik;
    }

    public int getTotalDokMindik() {
        return this.totalDokDokMindik;
    }

}
