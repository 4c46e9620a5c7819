/*
 * Fills rows of fragment_lap_pol_item with LapPolisiModel fields, recycling each row through a
 * viewHolder that caches its five text views. setContent and addContent replace or extend the list
 * and then tell the list view to redraw. clear swaps in a fresh empty list.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapPolisiModel;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

public class AdapterLapPolisi extends BaseAdapter {

    private Activity act;
    private ArrayList<LapPolisiModel> Laps = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean inCalculate = true;

    public AdapterLapPolisi() {

    }

    public AdapterLapPolisi(Activity act, ArrayList<LapPolisiModel> listLapPolisi) {
        this.act = act;
        Laps = listLapPolisi;

        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return Laps.size();
    }

    @Override
    public Object getItem(int i) {
        return Laps.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id comes from the model's id.
        return Laps.get(i).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LapPolisiModel Item = Laps.get(position);

        viewHolder holder;

        // A new row and holder are made only when nothing is recycled. A recycled row brings its
        // holder in its tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.fragment_lap_pol_item, null);
            holder = new viewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        holder.no.setText(Item.getNomorLp());

        // The date string is shown exactly as the model returns it, with no reformatting.
        holder.tgl.setText(Item.getTanggal());

        holder.perkara.setText(Item.getJENIS_PERKARA());

        holder.satker.setText(Item.getNamaSatker());

        holder.status.setText(Item.getStatusTerakhir());

        return convertView;
    }

    /**
     * A new empty list is assigned, so the list passed in earlier is not changed.
     */
    public void clear(){
        Laps = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * The list is used as given, and an empty one empties the view. It must not be null, since
     * getCount calls size on it.
     */
    public void setContent(ArrayList<LapPolisiModel> con){
        Laps = con;
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list, which may be the caller's own. con must not be null.
     */
    public void addContent(ArrayList<LapPolisiModel> con){
        Laps.addAll(con);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's text views so getView skips the findViewById lookups on recycled rows.
     */
    class viewHolder {
        private final TextView no,
                tgl,
                perkara,
                satker,
                status;


        public viewHolder(View convertView) {
            no = convertView.findViewById(R.id.no);

            tgl = convertView.findViewById(R.id.tgl);

            perkara = convertView.findViewById(R.id.perkara);

            satker = convertView.findViewById(R.id.satker);

            status = convertView.findViewById(R.id.status);

        }
    }

}
