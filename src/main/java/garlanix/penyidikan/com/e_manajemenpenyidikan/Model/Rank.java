/*
 * Holds one personnel id plus rank data for four numbered Wilayah slots, each slot stored as three
 * strings: a name, a rank and a rank-from value. Every member is a plain getter or setter with no
 * validation, and all strings start empty, so an unused slot reads as three empty strings.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;

public class Rank implements Serializable {
    /**
     * Defaults to -1, marking an id that was never set. It is spelled PersonalID here and
     * PersonelID in PoliceDetail, and nothing links the two classes.
     */
    private int PersonalID = -1;
    private String NRP = "";
    /**
     * The slot count is fixed at four. A fifth slot would need new fields and accessors. The
     * RankFrom values are plain strings with no date parsing or ordering between slots.
     */
    private String Wilayah1Name = "";
    private String Wilayah1Rank = "";
    private String Wilayah1RankFrom = "";
    private String Wilayah2Name = "";
    private String Wilayah2Rank = "";
    private String Wilayah2RankFrom = "";
    private String Wilayah3Name = "";
    private String Wilayah3Rank = "";
    private String Wilayah3RankFrom = "";
    private String Wilayah4Name = "";
    private String Wilayah4Rank = "";
    private String Wilayah4RankFrom = "";

    public int getPersonalID() {
        return PersonalID;
    }

    public void setPersonalID(int personalID) {
        PersonalID = personalID;
    }

    public String getNRP() {
        return NRP;
    }

    /**
     * The parameter shares the field's name, so "this." is needed. Without it, the assignment
     * would only set the parameter.
     */
    public void setNRP(String NRP) {
        this.NRP = NRP;
    }

    public String getWilayah1Name() {
        return Wilayah1Name;
    }

    public void setWilayah1Name(String wilayah1Name) {
        Wilayah1Name = wilayah1Name;
    }

    public String getWilayah1Rank() {
        return Wilayah1Rank;
    }

    public void setWilayah1Rank(String wilayah1Rank) {
        Wilayah1Rank = wilayah1Rank;
    }

    public String getWilayah1RankFrom() {
        return Wilayah1RankFrom;
    }

    public void setWilayah1RankFrom(String wilayah1RankFrom) {
        Wilayah1RankFrom = wilayah1RankFrom;
    }

    public String getWilayah2Name() {
        return Wilayah2Name;
    }

    public void setWilayah2Name(String wilayah2Name) {
        Wilayah2Name = wilayah2Name;
    }

    public String getWilayah2Rank() {
        return Wilayah2Rank;
    }

    public void setWilayah2Rank(String wilayah2Rank) {
        Wilayah2Rank = wilayah2Rank;
    }

    public String getWilayah2RankFrom() {
        return Wilayah2RankFrom;
    }

    public void setWilayah2RankFrom(String wilayah2RankFrom) {
        Wilayah2RankFrom = wilayah2RankFrom;
    }

    public String getWilayah3Name() {
        return Wilayah3Name;
    }

    public void setWilayah3Name(String wilayah3Name) {
        Wilayah3Name = wilayah3Name;
    }

    public String getWilayah3Rank() {
        return Wilayah3Rank;
    }

    public void setWilayah3Rank(String wilayah3Rank) {
        Wilayah3Rank = wilayah3Rank;
    }

    public String getWilayah3RankFrom() {
        return Wilayah3RankFrom;
    }

    public void setWilayah3RankFrom(String wilayah3RankFrom) {
        Wilayah3RankFrom = wilayah3RankFrom;
    }

    public String getWilayah4Name() {
        return Wilayah4Name;
    }

    public void setWilayah4Name(String wilayah4Name) {
        Wilayah4Name = wilayah4Name;
    }

    public String getWilayah4Rank() {
        return Wilayah4Rank;
    }

    public void setWilayah4Rank(String wilayah4Rank) {
        Wilayah4Rank = wilayah4Rank;
    }

    public String getWilayah4RankFrom() {
        return Wilayah4RankFrom;
    }

    public void setWilayah4RankFrom(String wilayah4RankFrom) {
        Wilayah4RankFrom = wilayah4RankFrom;
    }
}
