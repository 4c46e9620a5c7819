/*
 * Carries one information report as serializable fields: number, date, place, description and
 * status. It has a group of fields for the LIDIK stage and a matching group for the SIDIK stage,
 * each with number, date, detail and attachment, plus a list of Petugas. Every getter and setter
 * reads or writes one field directly, with no validation.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class LapInfoModel implements Serializable {
    /**
     * Four status values. setStatus accepts any string, so nothing limits the status to these.
     */
    public static String STATUS_LAPINFO_LIDIK = "LIDIK";
    public static String STATUS_LAPINFO_BATAL = "BATAL";
    public static String STATUS_LAPINFO_SIDIK = "SIDIK";
    public static String STATUS_LAPINFO_LP = "LP";

    /**
     * Starts at -1 until set, and every string field starts empty.
     */
    private int id = -1;
    private String no = "";
    /**
     * Initialized from STATUS_LAPINFO_LIDIK when the object is built, so a report starts at LIDIK
     * until setStatus runs.
     */
    private String status = STATUS_LAPINFO_LIDIK;
    private String tanggal = "";
    private String deskripsi = "";
    private String di = "";

    /**
     * Each Lidik field has a Sidik counterpart below, in the same order.
     */
    private String LidikNumber = "";
    private String LidikTanggal = "";
    private String LidikDetail = "";
    private String LidikAttachment = "";

    private String SidikNumber = "";
    private String SidikTanggal = "";
    private String SidikDetail = "";
    private String SidikAttachment = "";
    private String uraian_laporan = "";

    private String DugaanKejahatan = "";

    private String Pembuat = "";

    /**
     * Starts as an empty list. setPetugases stores the caller's list itself, so changes to that
     * list show up here, and a null argument makes getPetugases return null.
     */
    private ArrayList<Petugas> petugases = new ArrayList<>();

    public int getId() {
        return id;
    }

    /**
     * The parameter name differs, but the value goes into id.
     */
    public void setId(int LapinfoId) {
        this.id = LapinfoId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores any string, including null or one outside the four constants.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public void setDeskripsi(String deskripsi) {
        this.deskripsi = deskripsi;
    }

    public String getDi() {
        return di;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public String getLidikNumber() {
        return LidikNumber;
    }

    public void setLidikNumber(String lidikNumber) {
        LidikNumber = lidikNumber;
    }

    public String getLidikTanggal() {
        return LidikTanggal;
    }

    public void setLidikTanggal(String lidikTanggal) {
        LidikTanggal = lidikTanggal;
    }

    public String getLidikDetail() {
        return LidikDetail;
    }

    public void setLidikDetail(String lidikDetail) {
        LidikDetail = lidikDetail;
    }

    public String getLidikAttachment() {
        return LidikAttachment;
    }

    public void setLidikAttachment(String lidikAttachment) {
        LidikAttachment = lidikAttachment;
    }

    public String getSidikNumber() {
        return SidikNumber;
    }

    public void setSidikNumber(String sidikNumber) {
        SidikNumber = sidikNumber;
    }

    public String getSidikTanggal() {
        return SidikTanggal;
    }

    public void setSidikTanggal(String sidikTanggal) {
        SidikTanggal = sidikTanggal;
    }

    public String getSidikDetail() {
        return SidikDetail;
    }

    public void setSidikDetail(String sidikDetail) {
        SidikDetail = sidikDetail;
    }

    public String getSidikAttachment() {
        return SidikAttachment;
    }

    public void setSidikAttachment(String sidikAttachment) {
        SidikAttachment = sidikAttachment;
    }

    /**
     * This free-text field is separate from deskripsi, and neither setter touches the other.
     */
    public String getUraian_laporan() {
        return uraian_laporan;
    }

    public void setUraian_laporan(String uraian_laporan) {
        this.uraian_laporan = uraian_laporan;
    }

    public ArrayList<Petugas> getPetugases() {
        return petugases;
    }

    public void setPetugases(ArrayList<Petugas> petugases) {
        this.petugases = petugases;
    }

    public String getDugaanKejahatan(){return DugaanKejahatan;}

    public void setDugaanKejahatan( String dugaanKejahatan){ this.DugaanKejahatan = dugaanKejahatan;}

    public String getPembuat(){ return this.Pembuat;}

    public void setPembuat(String pembuat){this.Pembuat = pembuat;}
}
