/*
 * Holds one form entry as serializable plain data: an ID, a name, a count, a bobot and a point,
 * each read and written through its getter and setter with no checks.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;

public class DocMindik implements Serializable{

    /**
     * Starts at -1 until a caller sets it.
     */
    private int formID = -1;
    private String namaForms = "";
    private int count = 0;
    /**
     * Starts at 1, while count and point start at 0.
     */
    private int bobot = 1;
    private int point = 0;

    public int getFormID() {
        return formID;
    }

    public void setFormID(int formID) {
        this.formID = formID;
    }

    public String getNamaForms() {
        return namaForms;
    }

    public void setNamaForms(String namaForms) {
        this.namaForms = namaForms;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getBobot() {
        return bobot;
    }

    public void setBobot(int bobot) {
        this.bobot = bobot;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
