/*
 * Holds one report record as a mutable, serializable bean made of plain fields with getters and
 * setters, two lists of child records, and a set of status strings. One of those strings supplies
 * the default for the latest status. No method computes anything, so every getter returns exactly
 * what its setter last stored or the field's initial value. Because the class implements
 * Serializable, an instance can travel whole, including its lists, through Java serialization.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class LapPolisiModel implements Serializable {
    /**
     * Numeric ids and day counts start at -1, so a caller can test for -1 to tell whether a setter
     * has run, provided no setter is ever passed -1 itself.
     */
    private int id = -1;
    /**
     * String fields start as empty text, so their getters return a non-null value until a setter
     * is handed null.
     */
    private String NomorLp = "";
    private String ModelLP  = "";
    private String Tanggal = "";
    private String JENIS_PERKARA = "";
    private String UNDANG_UNDANG = "";
    private String PASAL = "";
    private String Description = "";
    private String LokasiPolisiNama = "";
    private String namaSatker = "";
    private int LpId  = -1;
    private int CaseId = -1;
    private String namaKatim = "";
    private String pangkatKatim = "";
    private String jabatanKatim  = "";
    private String kontakKatim = "";
    private String nrpKatim = "";
    private int hariKeLP = -1;
    private int hariKeSprindik = -1;
    private String namaLokasiDisposisi = "";
    private String statusTerakhir = STATUS_LAPINFO_TAHAP1;
    private String TanggalKatim="";
    /**
     * Both lists start empty rather than null, so callers can iterate or add without a null check.
     * For serialization to succeed, every element held must itself be serializable.
     */
    private ArrayList<LPListBerkas> listBerkas = new ArrayList<>();
    private ArrayList<Police> police = new ArrayList<>();

    /**
     * These five have no initializer and stay null until set, unlike the other string fields.
     */
    private String daftarPelapor;
    private String daftarKorban;
    private String daftarSaksi;
    private String daftarTerlapor;
    private String daftarTSK;

    /**
     * These static fields are not final, so assigning one changes it for every instance and for
     * the default status of objects built afterwards.
     */
    public static String STATUS_LAPINFO_TAHAP1 = "TAHAP I";
    public static String STATUS_LAPINFO_TAHAP2 = "TAHAP II";
    public static String STATUS_LAPINFO_TAHAP3 = "TAHAP III";
    public static String STATUS_LAPINFO_P19 = "P19";
    public static String STATUS_LAPINFO_P21 = "P21";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNomorLp() {
        return NomorLp;
    }

    public void setNomorLp(String nomorLp) {
        NomorLp = nomorLp;
    }

    public String getModelLP() {
        return ModelLP;
    }

    public void setModelLP(String modelLP) {
        ModelLP = modelLP;
    }

    public String getTanggal() {
        return Tanggal;
    }

    public void setTanggal(String tanggal) {
        Tanggal = tanggal;
    }

    public String getJENIS_PERKARA() {
        return JENIS_PERKARA;
    }

    public void setJENIS_PERKARA(String jenisPerkara) {
        JENIS_PERKARA = jenisPerkara;
    }

    public String getUNDANG_UNDANG() {
        return UNDANG_UNDANG;
    }

    public void setUNDANG_UNDANG(String undangUndang) {
        UNDANG_UNDANG = undangUndang;
    }

    public String getPASAL() {
        return PASAL;
    }

    public void setPASAL(String pasal) {
        PASAL = pasal;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLokasiPolisiNama() {
        return LokasiPolisiNama;
    }

    public void setLokasiPolisiNama(String lokasiPolisiNama) {
        LokasiPolisiNama = lokasiPolisiNama;
    }

    public String getNamaSatker() {
        return namaSatker;
    }

    public void setNamaSatker(String namaSatker) {
        this.namaSatker = namaSatker;
    }

    public int getLpId() {
        return LpId;
    }

    public void setLpId(int lpId) {
        LpId = lpId;
    }

    public int getCaseId() {
        return CaseId;
    }

    public void setCaseId(int caseId) {
        CaseId = caseId;
    }

    public String getNamaKatim() {
        return namaKatim;
    }

    public void setNamaKatim(String namaKatim) {
        this.namaKatim = namaKatim;
    }

    public String getPangkatKatim() {
        return pangkatKatim;
    }

    public void setPangkatKatim(String pangkatKatim) {
        this.pangkatKatim = pangkatKatim;
    }

    public String getJabatanKatim() {
        return jabatanKatim;
    }

    public void setJabatanKatim(String jabatanKatim) {
        this.jabatanKatim = jabatanKatim;
    }

    public String getKontakKatim() {
        return kontakKatim;
    }

    public void setKontakKatim(String kontakKatim) {
        this.kontakKatim = kontakKatim;
    }

    public String getNrpKatim() {
        return nrpKatim;
    }

    public void setNrpKatim(String nrpKatim) {
        this.nrpKatim = nrpKatim;
    }

    public int getHariKeLP() {
        return hariKeLP;
    }

    public void setHariKeLP(int hariKeLP) {
        this.hariKeLP = hariKeLP;
    }

    public int getHariKeSprindik() {
        return hariKeSprindik;
    }

    public void setHariKeSprindik(int hariKeSprindik) {
        this.hariKeSprindik = hariKeSprindik;
    }

    public String getNamaLokasiDisposisi() {
        return namaLokasiDisposisi;
    }

    public void setNamaLokasiDisposisi(String namaLokasiDisposisi) {
        this.namaLokasiDisposisi = namaLokasiDisposisi;
    }

    public String getStatusTerakhir() {
        return statusTerakhir;
    }

    public void setStatusTerakhir(String statusTerakhir) {
        this.statusTerakhir = statusTerakhir;
    }

    public String getTanggalKatim() {
        return TanggalKatim;
    }

    public void setTanggalKatim(String tanggalKatim) {
        TanggalKatim = tanggalKatim;
    }

    /**
     * Returns the list held by the model itself, so adding to or removing from the result changes
     * this record.
     */
    public ArrayList<LPListBerkas> getListBerkas() {
        return listBerkas;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show up
     * here. Passing null replaces the empty default with null.
     */
    public void setListBerkas(ArrayList<LPListBerkas> listBerkas) {
        this.listBerkas = listBerkas;
    }

    /**
     * Shares the live list in the same way as the file list, both when returning it and when
     * storing a new one.
     */
    public ArrayList<Police> getPolice() {
        return police;
    }

    public void setPolice(ArrayList<Police> police) {
        this.police = police;
    }

    public void setDaftarPelapor(String daftarPelapor) { this.daftarPelapor = daftarPelapor; }
    public String getDaftarPelapor() { return daftarPelapor; }

    public void setDaftarKorban(String daftarKorban) { this.daftarKorban = daftarKorban; }
    public String getDaftarKorban() { return daftarKorban; }

    public void setDaftarSaksi(String daftarSaksi) { this.daftarSaksi = daftarSaksi; }
    public String getDaftarSaksi() { return daftarSaksi; }

    public void setDaftarTerlapor(String daftarTerlapor) { this.daftarTerlapor = daftarTerlapor; }
    public String getDaftarTerlapor() { return daftarTerlapor; }

    public void setDaftarTSK(String daftarTSK) { this.daftarTSK = daftarTSK; }
    public String getDaftarTSK() { return daftarTSK; }
}
