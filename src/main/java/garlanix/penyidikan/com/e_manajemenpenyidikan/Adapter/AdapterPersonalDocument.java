/*
 * Feeds a list view with one row per document type held in a single DocMindiks object, showing a
 * 1-based row number, the document name and its count. getCount sizes the list from the ID list,
 * while getView reads the name and count lists at the same position, so all three lists must line
 * up. setContent swaps in a new DocMindiks and refreshes the list, and rows reuse inflated layouts
 * through a holder kept in the view tag.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.DocMindiks;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class AdapterPersonalDocument extends BaseAdapter {
    private DocMindiks mindik = new DocMindiks();
    private Activity act;
    private boolean inCalculate = true;
    private LayoutInflater inflater;

    public AdapterPersonalDocument(){
    }

    public AdapterPersonalDocument(Activity act, DocMindiks mindik){
        this.act = act;
        this.mindik = mindik;
        // The inflater is set only here, so getView needs an adapter built with this constructor
        // rather than the empty one.
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Row count follows the ID list, but getItem and getView index the name and count lists
        // with the same position, so those lists must be at least this long.
        return mindik.getDocumentsID().size();
    }

    @Override
    public Object getItem(int position) {
        return mindik.getDocumentsName().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String documentName = mindik.getDocumentsName().get(position);
        int Jumlah          = mindik.getDocumentsCount().get(position);
        viewHolder holder = null;
        // A row is inflated only when no recycled view is offered; the holder is stored in the tag
        // so a recycled row skips the findViewById lookups.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.personal_document_item,null);
            holder = new viewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (viewHolder) convertView.getTag();
        }

        // Positions start at 0, so the first row shows "1".
        holder.increment.setText(""+(position+1));
        holder.jenis_dokumen_mindik.setText(documentName);
        holder.jumlah.setText(""+Jumlah);

        return convertView;
    }

    public void setContent(DocMindiks mindik1){
        mindik = mindik1;
        notifyDataSetChanged();
    }

    class viewHolder{
        private final TextView increment, jenis_dokumen_mindik, jumlah;

        public viewHolder(View view){
            increment = view.findViewById(R.id.increment);
            jenis_dokumen_mindik = view.findViewById(R.id.jenis_dokumen_mindik);
            jumlah = view.findViewById(R.id.jumlah);
        }
    }
}
