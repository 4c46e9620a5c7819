/*
 * Describes one form within a case, identified by case and form IDs, with a name, a count and two
 * order strings. It also keeps a list of detailBerkas records, each holding a number, a date and a
 * warning date as strings. Records are built with getNewDetailBerkas and appended with addDetails.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class LPListBerkas implements Serializable {
    private int Case_Id = -1;
    private int Forms_Id = -1;
    private String Nama_Forms = "";
    private int _countForm1 = 1;
    private String ordertgl2 = "";
    private String ordertgl = "";
    private ArrayList<detailBerkas> details = new ArrayList<>();

    public int getCase_Id(){ return Case_Id;}

    public void setCase_Id(int case_Id){this.Case_Id = case_Id;}

    public int getForms_Id(){return Forms_Id;}

    public void setForms_Id(int forms_Id){this.Forms_Id = forms_Id;}

    public String getNama_Forms(){return Nama_Forms;}

    public void setNama_Forms(String nama_Forms){this.Nama_Forms = nama_Forms;}

    public int get_countForm1(){return _countForm1;}

    public void set_countForm1(int _countForm1){this._countForm1 = _countForm1;}

    public String getOrdertgl2(){return ordertgl2;}

    public void setOrdertgl2(String ordertgl2){this.ordertgl2 = ordertgl2;}

    public String getOrdertgl(){return ordertgl;}

    public void setOrdertgl(String ordertgl){this.ordertgl = ordertgl;}

    public ArrayList<detailBerkas> getDetails() {return details; }
    
    public void setDetails(ArrayList<detailBerkas> details){this.details = details;}

    /**
     * Recreates the list when setDetails was given null, so appending still works after the list
     * was cleared that way.
     */
    public void addDetails(detailBerkas details){
        if(this.details == null){
            this.details = new ArrayList<>();
        }

        this.details.add(details);
    }


    /**
     * detailBerkas is a non-static inner class and needs an enclosing LPListBerkas, so this
     * factory supplies this instance as its owner. The new record is not added to the list.
     */
    public detailBerkas getNewDetailBerkas(){
        return new detailBerkas();
    }


    /**
     * Holds an implicit reference to its enclosing LPListBerkas, so serializing a record also
     * serializes that owner.
     */
    public class detailBerkas implements Serializable{

        private String No_Berkas = "";
        private String TanggalBerkas = "";
        private String warningDateBerkas = "";

        public String getNo_Berkas(){ return No_Berkas;}

        public void setNo_Berkas(String no_Berkas){this.No_Berkas = no_Berkas;}

        public String getTanggalBerkas(){return TanggalBerkas;}

        public void setTanggalBerkas(String tanggalBerkas){this.TanggalBerkas = tanggalBerkas;}

        public String getWarningDateBerkas(){return warningDateBerkas;}

        public void setWarningDateBerkas(String warningDateBerkas) {
            this.warningDateBerkas = warningDateBerkas;
        }
    }

}
