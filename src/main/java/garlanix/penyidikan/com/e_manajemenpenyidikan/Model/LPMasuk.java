/*
 * Carries one incoming report's data as serializable fields that are read and written through
 * getters and setters. The two date setters also fill a display form. When the value has a T
 * between date and time, the part before the T goes through Func.dateYMDToDMMMY, and the result
 * lands in the matching formatted field. All other setters store their argument as given.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;

import java.io.Serializable;

public class LPMasuk implements Serializable {

    /**
     * Both constants hold the same value, 1, so a comparison against either gives the same result.
     */
    public static int ARAHAN_PENYELIDIKAN = 1;
    public static int ARAHAN_PENYIDIKAN = 1;

    private int LpId = -1;
    private String NoLp = "";
    private String typeLP = "";
    private String tglLp = "";
    private String tglTerimaLp = "";
    private String Jenis = "";
    private String catatan = "";
    private String tanggalDisposisi = "";
    private String tujuanDisposisi = "";
    private String arahanDirektur = "";
    private String dari = "";
    private String Perihal = "";
    private String namaDirektur = "";
    private String PangkatDirektur = "";
    /**
     * Unlike most string fields here, this one and TempatDikeluarkan start as null, so their
     * getters return null until they are set.
     */
    private String catatanAdmin;
    private String FormattedTglLp = "";
    private String FormatedTglTerimaLp = "";
    private String TempatDikeluarkan;
    /**
     * The int IDs start at -1 until they are set.
     */
    private int DistribusiDokumenId = -1;
    private int PrevNotaDinasDisposisiId = -1;
    private int PersonelId = -1;
    private String LokasiPolisiId = "";
    private int AsalId = -1;
    private String noDokumen = "";
    private int notaDinasDisposisiId = -1;
    
    /**
     * getId and setId read and write the LpId field.
     */
    public int getId() {
        return LpId;
    }
    public void setId(int id) {
        this.LpId = id;
    }
    /**
     * getNo_lp and getNoLp both read the same NoLp field.
     */
    public String getNo_lp() {
        return NoLp;
    }
    public void setNo_lp(String no_lp) {
        this.NoLp = no_lp;
    }

    public String getTypeLP(){return typeLP;}

    public void setTypeLP(String typeLP){this.typeLP = typeLP;}

    public String getTglLp() {
        return tglLp;
    }
    public void setTglLp(String tglLp) {
        // A null input skips formatting and is then stored as null, which leaves FormattedTglLp at
        // its previous value.
        if(tglLp != null) {
            // A value made of a date, a T and a time splits into two parts, and only the first
            // part is formatted. A value with no T gives one part, so the formatted field keeps
            // its previous value.
            String[] splittedTgl = tglLp.split("T");
            if(splittedTgl.length > 1) {
                FormattedTglLp = Func.dateYMDToDMMMY(splittedTgl[0]);
            }
        }
        this.tglLp = tglLp;
    }
    public String getTglTerimaLp() {
        return tglTerimaLp;
    }
    /**
     * Works like setTglLp but fills FormatedTglTerimaLp. The two date pairs are independent, so
     * setting one never changes the other's formatted field.
     */
    public void setTglTerimaLp(String tglTerimaLp) {
        if(tglTerimaLp != null) {
            String[] splittedTgl = tglTerimaLp.split("T");
            if(splittedTgl.length > 1) {
                FormatedTglTerimaLp = Func.dateYMDToDMMMY(splittedTgl[0]);
            }
        }
        this.tglTerimaLp = tglTerimaLp;
    }
    public String getJenis() {
        return Jenis;
    }
    public void setJenis(String jenis) {
        this.Jenis = jenis;
    }
    public String getCatatan() {
        return catatan;
    }
    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }
    public String getTanggalDisposisi() {
        // Stored as given, without the T split that the two LP date setters apply.
        return tanggalDisposisi;
    }
    public void setTanggalDisposisi(String tanggalDisposisi) {
        this.tanggalDisposisi = tanggalDisposisi;
    }
    public String getTujuanDisposisi() {
        return tujuanDisposisi;
    }
    public void setTujuanDisposisi(String tujuanDisposisi) {
        this.tujuanDisposisi = tujuanDisposisi;
    }
    public String getArahanDirektur() {
        return arahanDirektur;
    }
    public void setArahanDirektur(String arahanDirektur) {
        this.arahanDirektur = arahanDirektur;
    }
    public String getDari() {
        return dari;
    }
    public void setDari(String dari) {
        this.dari = dari;
    }
    public String getPerihal() {
        return Perihal;
    }
    public void setPerihal(String perihal) {
        this.Perihal = perihal;
    }
    public String getNamaDirektur() {
        return namaDirektur;
    }
    public void setNamaDirektur(String namaDirektur) {
        this.namaDirektur = namaDirektur;
    }
    public String getPangkatDirektur() {
        return PangkatDirektur;
    }
    public void setPangkatDirektur(String pangkatDirektur) {
        this.PangkatDirektur = pangkatDirektur;
    }

    public void setCatatanAdmin(String catatanAdmin) {
        this.catatanAdmin = catatanAdmin;
    }
    public String getCatatanAdmin() {
        return catatanAdmin;
    }

    public String getFormattedTglLp() {
        return FormattedTglLp;
    }

    /**
     * Overrides the value derived by setTglLp. A later setTglLp call whose value contains a T
     * replaces it again.
     */
    public void setFormattedTglLp(String formattedTglLp) {
        this.FormattedTglLp = formattedTglLp;
    }

    public String getFormatedTglTerimaLp(){return FormatedTglTerimaLp;}

    public void setFormatedTglTerimaLp(String formatedTglTerimaLp){this.FormatedTglTerimaLp = formatedTglTerimaLp;}

    public void setDistribusiDokumenId(int distribusiDokumenId) {
        this.DistribusiDokumenId = distribusiDokumenId;
    }
    public int getDistribusiDokumenId() {
        return DistribusiDokumenId;
    }

    public void setPrevNotaDinasDisposisiId(int prevNotaDinasDisposisiId) {
        this.PrevNotaDinasDisposisiId = prevNotaDinasDisposisiId;
    }
    public int getPrevNotaDinasDisposisiId() {
        return PrevNotaDinasDisposisiId;
    }

    public void setPersonelId(int personelId) {
        this.PersonelId = personelId;
    }
    public int getPersonelId() {
        return PersonelId;
    }

    public void setLokasiPolisiId(String lokasiPolisiId) {
        this.LokasiPolisiId = lokasiPolisiId;
    }

    public void setAsalId(int asalId) {
        this.AsalId = asalId;
    }
    public int getAsalId() {
        return AsalId;
    }

    public void setTempatDikeluarkan(String tempatDikeluarkan) {
        this.TempatDikeluarkan = tempatDikeluarkan;
    }
    public String getTempatDikeluarkan() {
        return TempatDikeluarkan;
    }

    public void setNoDokumen(String noDokumen) {
        this.noDokumen = noDokumen;
    }
    public String getNoDokumen() {
        return noDokumen;
    }

    public String getNoLp() {
        return NoLp;
    }

    /**
     * This field is separate from PrevNotaDinasDisposisiId, and the two are set independently.
     */
    public void setNotaDinasDisposisiId(int notaDinasDisposisiId){this.notaDinasDisposisiId = notaDinasDisposisiId;}

    public int getNotaDinasDisposisiId(){return notaDinasDisposisiId;}
}
