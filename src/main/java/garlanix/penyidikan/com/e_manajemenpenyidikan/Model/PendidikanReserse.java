/*
 * Carries one education record for a personnel entry as a serializable bean, with audit fields
 * recording who created or updated it, where, and its signing status. Each getter returns what its
 * setter last stored, and nothing is checked or derived.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;

public class PendidikanReserse implements Serializable{
    /**
     * Ids start at 0 here, not -1 as in the report model, so 0 is the initial value a caller would
     * see before any setter runs.
     */
    private int Id = 0;
    private int PersonelId = 0;
    private String Tempat = "";
    private String Tahun = "";
    private String Materi = "";
    /**
     * The accessor pair for this flag is named isActive and setActive, so bean tools that derive
     * property names from accessors see a property called active, not IsActive.
     */
    private boolean IsActive = false;
    private String CreatedBy = "";
    private String CreatedDate = "";
    /**
     * The update, signing and approval fields start null while the created fields start as empty
     * text, so code reading these must handle null.
     */
    private String UpdatedBy = null;
    private String UpdatedDate = null;
    /**
     * The creation location has a fixed preset value, which every new record carries until
     * setCreatedLocation replaces it.
     */
    private String CreatedLocation = "10.10.1.2";
    private String UpdatedLocation = null;
    private String TandaTanganText = null;
    private String MengetahuiText = null;
    private int LokasiIdDibuat = 0;
    private String statusTandatangan = null;
    /**
     * The signer id is kept as text, while the other ids are ints.
     */
    private String IdPenandaTangan = null;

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

    public String getTempat() {
        return Tempat;
    }

    public void setTempat(String tempat) {
        Tempat = tempat;
    }

    public String getTahun() {
        return Tahun;
    }

    public void setTahun(String tahun) {
        Tahun = tahun;
    }

    public String getMateri() {
        return Materi;
    }

    public void setMateri(String materi) {
        Materi = materi;
    }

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

    public int getLokasiIdDibuat() {
        return LokasiIdDibuat;
    }

    public void setLokasiIdDibuat(int lokasiIdDibuat) {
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
}
