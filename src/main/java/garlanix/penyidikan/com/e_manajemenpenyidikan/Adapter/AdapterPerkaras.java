/*
 * Lists PersonalCase entries in rows built from perkaras_item, showing a running number starting
 * at 1, the LP number, its year and a document count. Rows are recycled through a viewHolder that
 * holds the four text views. setContent swaps in the whole list and triggers a redraw.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.PersonalCase;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

public class AdapterPerkaras extends BaseAdapter {

    private Activity act;
    private ArrayList<PersonalCase> cases = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean inCalculate = true;


    public AdapterPerkaras() {
    }

    public AdapterPerkaras(Activity act, ArrayList<PersonalCase> list) {

        this.act = act;
        this.cases = list;

        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return cases.size();
    }

    /**
     * Returns PersonalCase rather than Object, so callers need no cast.
     */
    @Override
    public PersonalCase getItem(int i) {
        return cases.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the case's own id.
        return cases.get(i).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalCase curCase = cases.get(position);

        // for caching
        viewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.perkaras_item, null);
            holder = new viewHolder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (viewHolder) convertView.getTag();
        }

        // The position is zero-based, so the first row shows "1". The number follows list order,
        // not any id.
        holder.increment.setText((position + 1) + "");
        holder.no.setText(curCase.getNomorLp());
        holder.tahun.setText("Tahun " + curCase.getTahunLP());
        // A count of 3, for example, is shown as "3 Dokumen".
        holder.count.setText(curCase.getCountBerkas() + " Dokumen");

        return convertView;
    }

    /**
     * Replaces the list with the one given, with no null or empty check. An empty list empties the
     * view, and a null one is not allowed, since getCount calls size on it.
     */
    public void setContent(ArrayList<PersonalCase> pc){
        cases = pc;
        notifyDataSetChanged();
    }

    class viewHolder {
        private final TextView no,
                increment,
                tahun,
                count;

        public viewHolder(View convertView) {
            no = convertView.findViewById(R.id.no);
            increment = convertView.findViewById(R.id.increment);
            tahun = convertView.findViewById(R.id.tahun);
            // Bound to count_dokumen, an id that differs from the field name.
            count = convertView.findViewById(R.id.count_dokumen);
        }
    }

}
