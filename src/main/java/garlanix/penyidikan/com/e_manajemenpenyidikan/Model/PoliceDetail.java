/*
 * Holds one personnel record as a mutable, serializable set of values: account and role ids, names
 * and rank text, contact and education data, assignment data, signature and audit strings, photo
 * metadata, and two child lists. Every member is a plain getter or setter with no validation,
 * conversion or cross-field logic, so each value reads back exactly as it was last set. Fields
 * start at non-null defaults, so a fresh instance can be read without null checks, but any setter
 * given null stores null. Because the class implements Serializable, Java serialization writes the
 * whole object, including both lists and each element in them.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java computes one from the class's declared members. Adding,
 * removing or retyping a field or accessor changes that value, and previously serialized instances
 * then fail to deserialize with InvalidClassException.
 */
public class PoliceDetail implements Serializable {
    // personel
    private int Id = -1;
    private int PersonelID = -1;
    /**
     * These ids default to 0, so an id that was never set and a real id of 0 look the same from
     * the value alone.
     */
    private int RoleId = 0;
    private int PangkatPolisiId = 0;
    private int TipePersonelId = 0;
    private int ListBerkasId = 0;
    private int UserId = 0;
    private int AspNetUserId = 0;
    private int IdUserRole = 0;
    /**
     * Nama, FullNama, NamaNrp and NamaPenyidik are separate strings, and no code here builds one
     * from another. A caller that changes a name has to set each of these it relies on.
     */
    private String Nama = "";
    private String FullNama = "";
    /**
     * Rank is held in several unlinked forms (Pangkat, PangkatId, PangkatPanjang, PangkatPolisiId,
     * PangkatText). Setting one leaves the others at their old values.
     */
    private String Pangkat = "";
    private int PangkatId = 0;
    private String PangkatPanjang = "";
    private String Jabatan = "";
    /**
     * Nrp and _Nrp are separate fields reached through getNrp and get_Nrp. Writing one never
     * updates the other.
     */
    private String Nrp = "";
    private int IdAtasan = 0;
    private int Kesatuan = 0;
    private String NomorTelepon = "";
    private String Email = "";
    private int RolePersonil = 0;
    private int UserRole = 0;
    private int NamaTipePersonel = 0;
    private String NamaLokasiPolisi = "";
    private int LokasiPolisiId = 0;
    private String TipeLokasiPolisi = "";
    private String Password = "";
    private String NamaNrp = "";
    /**
     * This date, like the audit dates below, is kept as a String with no parsing or format check,
     * so its format is whatever the caller supplied.
     */
    private String TanggalLahir = "";
    private String Agama = "";
    private String Gelar = "";
    private String Universitas = "";
    private String PendidikanPolri = "";
    /**
     * This year is an int, while TahunPendidikanSerse is a String, so the two need different
     * handling when compared or shown together.
     */
    private int TahunLulusPolri = 0;
    private String StatusSertifikasi = "";
    private String NomorSertifikasi = "";
    /**
     * StatusSkep is read through isStatusSkep. Nothing ties it to NomorSkep, so a true status with
     * an empty number is possible.
     */
    private boolean StatusSkep = false;
    private String NomorSkep = "";
    private String StatusReserse = "";
    /**
     * Like Id, this starts at -1 rather than 0.
     */
    private int JenisPersonel = -1;
    private String TahunPendidikanSerse = "";
    private String TahunPendidikanSerseText = "";
    private String TempatPendidikanSerse = "";
    private String MateriSerse = "";
    private String StatusPenyidik = "";
    /**
     * This is the only String field here with a non-empty default. A fresh instance reports "1"
     * rather than an empty string, so an emptiness check cannot tell whether it was ever set.
     */
    private String JenisKelamin = "1";
    private String StatusKepegawaian = "";
    private String AdminSatker = "";
    private String NoTelpAdmin = "";
    private String xnamx = "";
    private String Satker = "";
    private String Role = "";
    private String _Nrp = "";
    private String NamaPenyidik = "";
    private String LokasiId = "";
    private String PangkatText = "";
    private String JabatanText = "";
    //bko
    private String LokasiPolisiBKOAsal = "";
    private String NoSuratbko = "";
    private String TanggalPenugasan = "";
    private String IdSatkerAsal = "";
    private String IdSatkerTujuan = "";
    /**
     * IsActive defaults to false, so a fresh record reads as inactive until setActive(true) is
     * called.
     */
    private boolean IsActive = false;
    private String CreatedBy = "";
    private String CreatedDate = "";
    private String UpdatedBy = "";
    private String UpdatedDate = "";
    private String CreatedLocation = "";
    private String UpdatedLocation = "";
    /**
     * These signature and audit strings default to empty here, whereas the same-named fields in
     * RiwayatJabatan default to null.
     */
    private String TandaTanganText = "";
    private String MengetahuiText = "";
    private String LokasiIdDibuat = "";
    private String statusTandatangan = "";
    /**
     * IdPenandaTangan is a String here but an int in RiwayatJabatan. Copying between the two needs
     * a conversion, and Integer.parseInt on this field's default "" throws NumberFormatException.
     */
    private String IdPenandaTangan = "";
    //photo
    private String base64Pic = "";
    private int idPhoto = -1;
    private String ModulPhoto = "";
    private String JenisPhoto = "";
    private int idDataPhoto = -1;
    private String StatusPhoto = "";
    private String CreatedDatePhoto = "";
    private String CreatedByPhoto = "";
    private String CreatedLocationPhoto = "";
    /**
     * Both lists start as empty ArrayLists, so their getters return a non-null list until a setter
     * is passed null.
     */
    private ArrayList<RiwayatJabatan> riwayatJabatans = new ArrayList<>();
    private ArrayList<PendidikanReserse> pendidikanReserses = new ArrayList<>();

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getPersonelID() {
        return PersonelID;
    }

    public void setPersonelID(int personelID) {
        PersonelID = personelID;
    }

    public int getRoleId() {
        return RoleId;
    }

    public void setRoleId(int roleId) {
        RoleId = roleId;
    }

    public int getPangkatPolisiId() {
        return PangkatPolisiId;
    }

    public void setPangkatPolisiId(int pangkatPolisiId) {
        PangkatPolisiId = pangkatPolisiId;
    }

    public int getTipePersonelId() {
        return TipePersonelId;
    }

    public void setTipePersonelId(int tipePersonelId) {
        TipePersonelId = tipePersonelId;
    }

    public int getListBerkasId() {
        return ListBerkasId;
    }

    public void setListBerkasId(int listBerkasId) {
        ListBerkasId = listBerkasId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getAspNetUserId() {
        return AspNetUserId;
    }

    public void setAspNetUserId(int aspNetUserId) {
        AspNetUserId = aspNetUserId;
    }

    public int getIdUserRole() {
        return IdUserRole;
    }

    public void setIdUserRole(int idUserRole) {
        IdUserRole = idUserRole;
    }

    public String getNama() {
        return Nama;
    }

    public void setNama(String nama) {
        Nama = nama;
    }

    public String getFullNama() {
        return FullNama;
    }

    public void setFullNama(String fullNama) {
        FullNama = fullNama;
    }

    public String getPangkat() {
        return Pangkat;
    }

    public void setPangkat(String pangkat) {
        Pangkat = pangkat;
    }

    public int getPangkatId() {
        return PangkatId;
    }

    public void setPangkatId(int pangkatId) {
        PangkatId = pangkatId;
    }

    public String getPangkatPanjang() {
        return PangkatPanjang;
    }

    public void setPangkatPanjang(String pangkatPanjang) {
        PangkatPanjang = pangkatPanjang;
    }

    public String getJabatan() {
        return Jabatan;
    }

    public void setJabatan(String jabatan) {
        Jabatan = jabatan;
    }

    public String getNrp() {
        return Nrp;
    }

    public void setNrp(String nrp) {
        Nrp = nrp;
    }

    public int getIdAtasan() {
        return IdAtasan;
    }

    public void setIdAtasan(int idAtasan) {
        IdAtasan = idAtasan;
    }

    public int getKesatuan() {
        return Kesatuan;
    }

    public void setKesatuan(int kesatuan) {
        Kesatuan = kesatuan;
    }

    public String getNomorTelepon() {
        return NomorTelepon;
    }

    public void setNomorTelepon(String nomorTelepon) {
        NomorTelepon = nomorTelepon;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getRolePersonil() {
        return RolePersonil;
    }

    public void setRolePersonil(int rolePersonil) {
        RolePersonil = rolePersonil;
    }

    public int getUserRole() {
        return UserRole;
    }

    public void setUserRole(int userRole) {
        UserRole = userRole;
    }

    public int getNamaTipePersonel() {
        return NamaTipePersonel;
    }

    public void setNamaTipePersonel(int namaTipePersonel) {
        NamaTipePersonel = namaTipePersonel;
    }

    public String getNamaLokasiPolisi() {
        return NamaLokasiPolisi;
    }

    public void setNamaLokasiPolisi(String namaLokasiPolisi) {
        NamaLokasiPolisi = namaLokasiPolisi;
    }

    public int getLokasiPolisiId() {
        return LokasiPolisiId;
    }

    public void setLokasiPolisiId(int lokasiPolisiId) {
        LokasiPolisiId = lokasiPolisiId;
    }

    public String getTipeLokasiPolisi() {
        return TipeLokasiPolisi;
    }

    public void setTipeLokasiPolisi(String tipeLokasiPolisi) {
        TipeLokasiPolisi = tipeLokasiPolisi;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getNamaNrp() {
        return NamaNrp;
    }

    public void setNamaNrp(String namaNrp) {
        NamaNrp = namaNrp;
    }

    public String getTanggalLahir() {
        return TanggalLahir;
    }

    public void setTanggalLahir(String tanggalLahir) {
        TanggalLahir = tanggalLahir;
    }

    public String getAgama() {
        return Agama;
    }

    public void setAgama(String agama) {
        Agama = agama;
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

    public int getTahunLulusPolri() {
        return TahunLulusPolri;
    }

    public void setTahunLulusPolri(int tahunLulusPolri) {
        TahunLulusPolri = tahunLulusPolri;
    }

    public String getStatusSertifikasi() {
        return StatusSertifikasi;
    }

    public void setStatusSertifikasi(String statusSertifikasi) {
        StatusSertifikasi = statusSertifikasi;
    }

    public String getNomorSertifikasi() {
        return NomorSertifikasi;
    }

    public void setNomorSertifikasi(String nomorSertifikasi) {
        NomorSertifikasi = nomorSertifikasi;
    }

    public boolean isStatusSkep() {
        return StatusSkep;
    }

    public void setStatusSkep(boolean statusSkep) {
        StatusSkep = statusSkep;
    }

    public String getNomorSkep() {
        return NomorSkep;
    }

    public void setNomorSkep(String nomorSkep) {
        NomorSkep = nomorSkep;
    }

    public String getStatusReserse() {
        return StatusReserse;
    }

    public void setStatusReserse(String statusReserse) {
        StatusReserse = statusReserse;
    }

    public int getJenisPersonel() {
        return JenisPersonel;
    }

    public void setJenisPersonel(int jenisPersonel) {
        JenisPersonel = jenisPersonel;
    }

    public String getTahunPendidikanSerse() {
        return TahunPendidikanSerse;
    }

    public void setTahunPendidikanSerse(String tahunPendidikanSerse) {
        TahunPendidikanSerse = tahunPendidikanSerse;
    }

    public String getTahunPendidikanSerseText() {
        return TahunPendidikanSerseText;
    }

    public void setTahunPendidikanSerseText(String tahunPendidikanSerseText) {
        TahunPendidikanSerseText = tahunPendidikanSerseText;
    }

    public String getTempatPendidikanSerse() {
        return TempatPendidikanSerse;
    }

    public void setTempatPendidikanSerse(String tempatPendidikanSerse) {
        TempatPendidikanSerse = tempatPendidikanSerse;
    }

    public String getMateriSerse() {
        return MateriSerse;
    }

    public void setMateriSerse(String materiSerse) {
        MateriSerse = materiSerse;
    }

    public String getStatusPenyidik() {
        return StatusPenyidik;
    }

    public void setStatusPenyidik(String statusPenyidik) {
        StatusPenyidik = statusPenyidik;
    }

    public String getJenisKelamin() {
        return JenisKelamin;
    }

    public void setJenisKelamin(String jenisKelamin) {
        JenisKelamin = jenisKelamin;
    }

    public String getStatusKepegawaian() {
        return StatusKepegawaian;
    }

    public void setStatusKepegawaian(String statusKepegawaian) {
        StatusKepegawaian = statusKepegawaian;
    }

    public String getAdminSatker() {
        return AdminSatker;
    }

    public void setAdminSatker(String adminSatker) {
        AdminSatker = adminSatker;
    }

    public String getNoTelpAdmin() {
        return NoTelpAdmin;
    }

    public void setNoTelpAdmin(String noTelpAdmin) {
        NoTelpAdmin = noTelpAdmin;
    }

    public String getXnamx() {
        return xnamx;
    }

    public void setXnamx(String xnamx) {
        this.xnamx = xnamx;
    }

    public String getSatker() {
        return Satker;
    }

    public void setSatker(String satker) {
        Satker = satker;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    /**
     * Reads _Nrp, a field distinct from Nrp.
     */
    public String get_Nrp() {
        return _Nrp;
    }

    public void set_Nrp(String nrp) {
        this._Nrp = nrp;
    }

    public String getNamaPenyidik() {
        return NamaPenyidik;
    }

    public void setNamaPenyidik(String namaPenyidik) {
        NamaPenyidik = namaPenyidik;
    }

    public String getLokasiId() {
        return LokasiId;
    }

    public void setLokasiId(String lokasiId) {
        LokasiId = lokasiId;
    }

    public String getPangkatText() {
        return PangkatText;
    }

    public void setPangkatText(String pangkatText) {
        PangkatText = pangkatText;
    }

    public String getJabatanText() {
        return JabatanText;
    }

    public void setJabatanText(String jabatanText) {
        JabatanText = jabatanText;
    }

    public String getLokasiPolisiBKOAsal() {
        return LokasiPolisiBKOAsal;
    }

    public void setLokasiPolisiBKOAsal(String lokasiPolisiBKOAsal) {
        LokasiPolisiBKOAsal = lokasiPolisiBKOAsal;
    }

    public String getNoSuratbko() {
        return NoSuratbko;
    }

    public void setNoSuratbko(String noSuratbko) {
        NoSuratbko = noSuratbko;
    }

    public String getTanggalPenugasan() {
        return TanggalPenugasan;
    }

    public void setTanggalPenugasan(String tanggalPenugasan) {
        TanggalPenugasan = tanggalPenugasan;
    }

    public String getIdSatkerAsal() {
        return IdSatkerAsal;
    }

    public void setIdSatkerAsal(String idSatkerAsal) {
        IdSatkerAsal = idSatkerAsal;
    }

    public String getIdSatkerTujuan() {
        return IdSatkerTujuan;
    }

    public void setIdSatkerTujuan(String idSatkerTujuan) {
        IdSatkerTujuan = idSatkerTujuan;
    }

    /**
     * The accessors are named isActive and setActive, so tools that derive property names from
     * accessors see "active", while tools that read fields see "IsActive".
     */
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public String getCreatedLocation() {
        return CreatedLocation;
    }

    public void setCreatedLocation(String createdLocation) {
        CreatedLocation = createdLocation;
    }

    public String getUpdatedLocation() {
        return UpdatedLocation;
    }

    public void setUpdatedLocation(String updatedLocation) {
        UpdatedLocation = updatedLocation;
    }

    public String getTandaTanganText() {
        return TandaTanganText;
    }

    public void setTandaTanganText(String tandaTanganText) {
        TandaTanganText = tandaTanganText;
    }

    public String getMengetahuiText() {
        return MengetahuiText;
    }

    public void setMengetahuiText(String mengetahuiText) {
        MengetahuiText = mengetahuiText;
    }

    public String getLokasiIdDibuat() {
        return LokasiIdDibuat;
    }

    public void setLokasiIdDibuat(String lokasiIdDibuat) {
        LokasiIdDibuat = lokasiIdDibuat;
    }

    public String getStatusTandatangan() {
        return statusTandatangan;
    }

    public void setStatusTandatangan(String statusTandatangan) {
        this.statusTandatangan = statusTandatangan;
    }

    public String getIdPenandaTangan() {
        return IdPenandaTangan;
    }

    public void setIdPenandaTangan(String idPenandaTangan) {
        IdPenandaTangan = idPenandaTangan;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through the result
     * changes this record directly.
     */
    public ArrayList<RiwayatJabatan> getRiwayatJabatans() {
        return riwayatJabatans;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here. Passing null makes getRiwayatJabatans return null.
     */
    public void setRiwayatJabatans(ArrayList<RiwayatJabatan> riwayatJabatans) {
        this.riwayatJabatans = riwayatJabatans;
    }

    public ArrayList<PendidikanReserse> getPendidikanReserses() {
        return pendidikanReserses;
    }

    /**
     * Same reference-sharing rules as setRiwayatJabatans: no copy is made, and null is stored as
     * given.
     */
    public void setPendidikanReserses(ArrayList<PendidikanReserse> pendidikanReserses) {
        this.pendidikanReserses = pendidikanReserses;
    }

    public String getBase64Pic() {
        return base64Pic;
    }

    /**
     * Stores the string unchanged, with no encoding check or size limit.
     */
    public void setBase64Pic(String base64Pic) {
        this.base64Pic = base64Pic;
    }

    public int getIdPhoto() {
        return idPhoto;
    }

    /**
     * Nothing links idPhoto to idDataPhoto or Id. Each keeps its own -1 default until it is set.
     */
    public void setIdPhoto(int idPhoto) {
        this.idPhoto = idPhoto;
    }

    public String getModulPhoto() {
        return ModulPhoto;
    }

    public void setModulPhoto(String modulPhoto) {
        ModulPhoto = modulPhoto;
    }

    public String getJenisPhoto() {
        return JenisPhoto;
    }

    public void setJenisPhoto(String jenisPhoto) {
        JenisPhoto = jenisPhoto;
    }

    public int getIdDataPhoto() {
        return idDataPhoto;
    }

    public void setIdDataPhoto(int idDataPhoto) {
        this.idDataPhoto = idDataPhoto;
    }

    public String getStatusPhoto() {
        return StatusPhoto;
    }

    public void setStatusPhoto(String statusPhoto) {
        StatusPhoto = statusPhoto;
    }

    public String getCreatedDatePhoto() {
        return CreatedDatePhoto;
    }

    public void setCreatedDatePhoto(String createdDatePhoto) {
        CreatedDatePhoto = createdDatePhoto;
    }

    public String getCreatedByPhoto() {
        return CreatedByPhoto;
    }

    public void setCreatedByPhoto(String createdByPhoto) {
        CreatedByPhoto = createdByPhoto;
    }

    public String getCreatedLocationPhoto() {
        return CreatedLocationPhoto;
    }

    /**
     * The photo's audit fields are separate from the record's own CreatedBy, CreatedDate and
     * CreatedLocation. Setting one group leaves the other unchanged.
     */
    public void setCreatedLocationPhoto(String createdLocationPhoto) {
        CreatedLocationPhoto = createdLocationPhoto;
    }
}
