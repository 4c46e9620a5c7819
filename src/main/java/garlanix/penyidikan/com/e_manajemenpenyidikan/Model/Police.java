/*
 * Holds one personnel member's profile, account and per-case data as a serializable bean. Most
 * members are plain stored fields with getters and setters. The exception is the ranks data, which
 * goes in as a JSONArray, is kept as its JSON text, and is parsed back into a fresh JSONArray on
 * each read. A nested detail object can be attached, id fields default to -1, and most text
 * defaults to empty.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class Police implements Serializable {
    /**
     * The three ids and the location id start at -1, so code that checks for an assigned id should
     * compare against -1, not 0.
     */
    private int id = -1;
    private int CaseID = -1;
    private int PersonelID = -1;
    private String MblToken = "";
    private String Nrp = "";
    private String Nama = "";
    private String UserName = "";
    private String Kelamin = "";
    private String Agama = "";
    private String Pangkat = "";
    private String Jabatan = "";
    private String NomorTelepon = "";
    private String email = "";
    private int LokasiID =-1;
    private String StatusKepegawaian = "";
    private String StatusSertifikasiPenyidik = "";
    private String StatusJabatanKepenyidikan = "";
    private String Gelar = "";
    private String Universitas = "";
    private String PendidikanPolri = "";
    private String TahunLulusPolri = "";
    /**
     * The boolean accessor is isStatusReserse, so bean tools name this property statusReserse.
     */
    private boolean StatusReserse = false;
    private String TahunPendidikanSerse = "";
    private String TempatPendidikanSerse = "";
    private String MateriPendidikanReserse = "";
    /**
     * The position defaults to 1, while every id defaults to -1.
     */
    private int urutan = 1;
    private String satuanKerja = "";

    /**
     * No details are attached by default, so getDetails returns null until setDetails runs.
     * Serializing this object also writes the attached detail object, which must then be
     * serializable.
     */
    private PoliceDetail details = null;

    private String personalType = "";
    private String token = "";
    /**
     * These fields have no initializer and are null until set, unlike the empty-string defaults
     * above.
     */
    private String mindikTotal;
    private String jumlahPerkara;
    private String nomerSKEP;
    private String singktnPangkat;
    private String jabatanNameB;
    private String lokasiRole;
    /**
     * The ranks data is kept as JSON text rather than a JSONArray, so the field stays a String and
     * serializes with the rest of this object.
     */
    private String dataRanksJSON;
    private String deviceID;
    private String tglLahir;
    private String Password = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCaseID() {
        return CaseID;
    }

    public void setCaseID(int caseID) {
        CaseID = caseID;
    }

    public int getPersonelID() {
        return PersonelID;
    }

    public void setPersonelID(int personelID) {
        PersonelID = personelID;
    }

    public String getNrp() {
        return Nrp;
    }

    public void setNrp(String nrp) {
        Nrp = nrp;
    }

    public String getNama() {
        return Nama;
    }

    public void setNama(String nama) {
        Nama = nama;
    }

    public String getPangkat() {
        return Pangkat;
    }

    public void setPangkat(String pangkat) {
        Pangkat = pangkat;
    }

    public String getJabatan() {
        return Jabatan;
    }

    public void setJabatan(String jabatan) {
        Jabatan = jabatan;
    }

    public String getNomorTelepon() {
        return NomorTelepon;
    }

    public void setNomorTelepon(String nomorTelepon) {
        NomorTelepon = nomorTelepon;
    }

    public int getUrutan() {
        return urutan;
    }

    public void setUrutan(int urutan) {
        this.urutan = urutan;
    }

    public void setSatuanKerja(String satuanKerja) { this.satuanKerja = satuanKerja; }
    public String getSatuanKerja() { return satuanKerja; }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getKelamin() {
        return Kelamin;
    }

    public void setKelamin(String kelamin) {
        Kelamin = kelamin;
    }

    public String getAgama() {
        return Agama;
    }

    public void setAgama(String agama) {
        Agama = agama;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatusKepegawaian() {
        return StatusKepegawaian;
    }

    public void setStatusKepegawaian(String statusKepegawaian) {
        StatusKepegawaian = statusKepegawaian;
    }

    public String getStatusSertifikasiPenyidik() {
        return StatusSertifikasiPenyidik;
    }

    public void setStatusSertifikasiPenyidik(String statusSertifikasiPenyidik) {
        StatusSertifikasiPenyidik = statusSertifikasiPenyidik;
    }

    public String getStatusJabatanKepenyidikan() {
        return StatusJabatanKepenyidikan;
    }

    public void setStatusJabatanKepenyidikan(String statusJabatanKepenyidikan) {
        StatusJabatanKepenyidikan = statusJabatanKepenyidikan;
    }

    public String getGelar() {
        return Gelar;
    }

    public void setGelar(String gelar) {
        Gelar = gelar;
    }

    public String getUniversitas() {
        return Universitas;
    }

    public void setUniversitas(String universitas) {
        Universitas = universitas;
    }

    public String getPendidikanPolri() {
        return PendidikanPolri;
    }

    public void setPendidikanPolri(String pendidikanPolri) {
        PendidikanPolri = pendidikanPolri;
    }

    public String getTahunLulusPolri() {
        return TahunLulusPolri;
    }

    public void setTahunLulusPolri(String tahunLulusPolri) {
        TahunLulusPolri = tahunLulusPolri;
    }

    public boolean isStatusReserse() {
        return StatusReserse;
    }

    public void setStatusReserse(boolean statusReserse) {
        StatusReserse = statusReserse;
    }

    public String getTahunPendidikanSerse() {
        return TahunPendidikanSerse;
    }

    public void setTahunPendidikanSerse(String tahunPendidikanSerse) {
        TahunPendidikanSerse = tahunPendidikanSerse;
    }

    public String getTempatPendidikanSerse() {
        return TempatPendidikanSerse;
    }

    public void setTempatPendidikanSerse(String tempatPendidikanSerse) {
        TempatPendidikanSerse = tempatPendidikanSerse;
    }

    public String getMateriPendidikanReserse() {
        return MateriPendidikanReserse;
    }

    public void setMateriPendidikanReserse(String materiPendidikanReserse) {
        MateriPendidikanReserse = materiPendidikanReserse;
    }

    public int getLokasiID() {
        return LokasiID;
    }

    public void setLokasiID(int lokasiID) {
        LokasiID = lokasiID;
    }

    public void setPersonalType(String personalType) { this.personalType = personalType; }
    public String getPersonalType() { return personalType; }

    /**
     * The token passed here goes to a field separate from MblToken, so the two setters never
     * affect each other.
     */
    public void setToken(String Token) { this.token = Token; }
    public String getToken() { return token; }

    public String getMblToken() {
        return MblToken;
    }

    public void setMblToken(String mblToken) {
        MblToken = mblToken;
    }

    public void setMindikTotal(String mindikTotal){ this.mindikTotal = mindikTotal; }
    public String getMindikTotal(){ return mindikTotal; }

    public void setJumlahPerkara(String jumlahPerkara){ this.jumlahPerkara = jumlahPerkara; }
    public String getJumlahPerkara(){ return jumlahPerkara; }

    public void setNomerSKEP(String nomerSKEP){ this.nomerSKEP = nomerSKEP; }
    public String getNomerSKEP(){ return nomerSKEP; }

    public void setSingktnPangkat(String singktnPangkat){ this.singktnPangkat = singktnPangkat; }
    public String getSingktnPangkat(){ return singktnPangkat; }

    public void setJabatanNameB(String jabatanNameB){ this.jabatanNameB = jabatanNameB; }
    public String getJabatanNameB(){ return jabatanNameB; }

    public void setLokasiRole(String lokasiRole) { this.lokasiRole = lokasiRole; }
    public String getLokasiRole() { return lokasiRole; }

    public void setTglLahir(String tglLahir){ this.tglLahir = tglLahir; }
    public String getTglLahir(){ return tglLahir; }

    /**
     * A null argument is ignored and the previous value stays, so the field cannot be cleared
     * through this setter. Any other array is turned into its JSON text; for example, an array
     * holding 1 and 2 is stored as [1,2].
     */
    public void setDataRanksJSON(JSONArray dataRanksJSON){
        if (dataRanksJSON != null)
             this.dataRanksJSON = dataRanksJSON.toString();
    }

    /**
     * Parses the stored text into a new JSONArray on every call, so changes to the returned array
     * do not alter what is stored. Call setDataRanksJSON to save changes.
     */
    public JSONArray getDataRanksJSON(){
        try {
            // Null, empty or all-whitespace text skips parsing and falls through to return null,
            // so callers get null both when nothing was set and when the text is blank.
            if (dataRanksJSON != null && !dataRanksJSON.trim().equals("")) {
                return new JSONArray(this.dataRanksJSON);
            }
        } catch (JSONException e){e.printStackTrace();}
        return null;
    }

    public void setDeviceID(String deviceID){ this.deviceID = deviceID; }
    public String getDeviceID() { return deviceID; }

    public PoliceDetail getDetails() {
        return details;
    }

    public void setDetails(PoliceDetail details) {
        this.details = details;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
