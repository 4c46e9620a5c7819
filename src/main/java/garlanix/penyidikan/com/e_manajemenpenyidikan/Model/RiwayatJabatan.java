/*
 * Holds one entry of a person's jabatan history: function, position, year, an active flag, and
 * audit and signature fields. PoliceDetail keeps these entries in its riwayatJabatans list, so
 * they are serialized along with it. Every member is a plain getter or setter with no validation.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;

public class RiwayatJabatan implements Serializable {
    /**
     * Id and PersonelId default to 0, not -1 as in PoliceDetail. PersonelId is not filled in
     * automatically when an entry is added to a PoliceDetail's list.
     */
    private int Id =0;
    private int PersonelId =0;
    private String Fungsi ="";
    private String Jabatan ="";
    /**
     * The year is kept as a String, with no numeric check.
     */
    private String Tahun ="";
    private boolean IsActive =false;
    private String CreatedBy ="";
    private String CreatedDate ="";
    /**
     * Unlike the other strings, these update, signature and location fields start as null. On a
     * fresh instance, getUpdatedBy().isEmpty() throws NullPointerException, so callers must
     * null-check first.
     */
    private String UpdatedBy =null;
    private String UpdatedDate =null;
    private String CreatedLocation ="";
    private String UpdatedLocation =null;
    private String TandaTanganText =null;
    private String MengetahuiText =null;
    private String LokasiIdDibuat =null;
    private String statusTandatangan =null;
    /**
     * Defaults to 0 and is an int here, while PoliceDetail's IdPenandaTangan is a String
     * defaulting to "".
     */
    private int IdPenandaTangan =0;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getPersonelId() {
        return PersonelId;
    }

    public void setPersonelId(int personelId) {
        PersonelId = personelId;
    }

    public String getFungsi() {
        return Fungsi;
    }

    public void setFungsi(String fungsi) {
        Fungsi = fungsi;
    }

    public String getJabatan() {
        return Jabatan;
    }

    public void setJabatan(String jabatan) {
        Jabatan = jabatan;
    }

    public String getTahun() {
        return Tahun;
    }

    public void setTahun(String tahun) {
        Tahun = tahun;
    }

    /**
     * Named isActive/setActive, so accessor-based tools see the property as "active". The field
     * defaults to false.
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

    public int getIdPenandaTangan() {
        return IdPenandaTangan;
    }

    public void setIdPenandaTangan(int idPenandaTangan) {
        IdPenandaTangan = idPenandaTangan;
    }
}
