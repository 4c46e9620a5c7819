/*
 * Links one personnel id to one case id in a serializable bean, together with the report number,
 * its creation date, its year text and a count of files. Values are stored and returned without
 * checks.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;

public class PersonalCase implements Serializable{
    /**
     * Ids start at -1 and text starts empty, while countBerkas starts at 0, so a record with
     * nothing filled in reports zero files.
     */
    private int id = -1;
    private int PersonelID = -1;
    private int CaseID = -1;
    private String NomorLp = "";
    private String TanggalLpDibuat = "";
    private int countBerkas = 0;
    private String tahunLP = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPersonelID() {
        return PersonelID;
    }

    public void setPersonelID(int personelID) {
        PersonelID = personelID;
    }

    public int getCaseID() {
        return CaseID;
    }

    public void setCaseID(int caseID) {
        CaseID = caseID;
    }

    public String getNomorLp() {
        return NomorLp;
    }

    public void setNomorLp(String nomorLp) {
        NomorLp = nomorLp;
    }

    public String getTanggalLpDibuat() {
        return TanggalLpDibuat;
    }

    public void setTanggalLpDibuat(String tanggalLpDibuat) {
        TanggalLpDibuat = tanggalLpDibuat;
    }

    public int getCountBerkas() {
        return countBerkas;
    }

    public void setCountBerkas(int countBerkas) {
        this.countBerkas = countBerkas;
    }

    public String getTahunLP() {
        return tahunLP;
    }

    public void setTahunLP(String tahunLP) {
        this.tahunLP = tahunLP;
    }
}
