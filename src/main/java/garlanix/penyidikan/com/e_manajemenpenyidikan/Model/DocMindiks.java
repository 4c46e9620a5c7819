/*
 * Keeps documents as parallel lists that share positions: entry i of documentsName,
 * documentsCount, documentsID and formsID belongs to one document, and formsID holds that
 * document's DocMindik forms. getCountAllDocuments totals the stored per-document counts, while
 * getDocumentIDCount finds a document by ID and totals its forms' counts instead. The setters keep
 * the caller's list itself, so later changes to that list show up here.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class DocMindiks implements Serializable {

    private ArrayList<String> documentsName = new ArrayList<>();
    private ArrayList<Integer> documentsCount = new ArrayList<>();
    private ArrayList<Integer> documentsID = new ArrayList<>();
    private ArrayList<ArrayList<DocMindik>> formsID = new ArrayList<>();


    /**
     * Null elements count as 0, so counts [2, null, 3] give 5, and a null list gives 0.
     */
    public int getCountAllDocuments(){

        if(documentsCount==null)return 0;

        int result = 0;

        for(int h=0; h<documentsCount.size(); h++){
            result = result+(documentsCount.get(h)!=null?documentsCount.get(h):0);
        }

        return result;

    }

    public int getDocumentIDCount(int documentID){

        // indexOf boxes the int and matches the first equal ID. With IDs [7, 9] and the forms at
        // position 1 counting 1 and 4, asking for 9 gives 5, and an unknown ID gives 0. formsID
        // needs an entry at that same position.
        int position = documentsID.indexOf(documentID);
        if(position>-1){

            ArrayList<DocMindik> docMindiks = getFormsID().get(position);

            int total = 0;

            for(int i=0; i<docMindiks.size(); i++){
                total = total+docMindiks.get(i).getCount();
            }

            return total;

        }

        return 0;

    }

    public ArrayList<String> getDocumentsName() {
        return documentsName;
    }

    public void setDocumentsName(ArrayList<String> documentsName) {
        this.documentsName = documentsName;
    }

    public ArrayList<Integer> getDocumentsCount() {
        return documentsCount;
    }

    public void setDocumentsCount(ArrayList<Integer> documentsCount) {
        this.documentsCount = documentsCount;
    }

    public ArrayList<Integer> getDocumentsID() {
        return documentsID;
    }

    public void setDocumentsID(ArrayList<Integer> documentsID) {
        this.documentsID = documentsID;
    }

    public ArrayList<ArrayList<DocMindik>> getFormsID() {
        return formsID;
    }

    public void setFormsID(ArrayList<ArrayList<DocMindik>> formsID) {
        this.formsID = formsID;
    }
}
