/*
 * Fills rows of fragment_lap_info_item with LapInfoModel fields for a list view, recycling rows
 * through a viewHolder that caches the six text views. The list given to the constructor or to
 * setContent is used directly. As a result, addContent and clear change that caller-owned list and
 * then ask the view to redraw.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapInfoModel;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

public class AdapterLapInfo extends BaseAdapter {

    private Activity act;
    private ArrayList<LapInfoModel> Laps = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean inCalculate = true;

    public AdapterLapInfo() {

    }

    public AdapterLapInfo(Activity act, ArrayList<LapInfoModel> listLapInfo) {
        this.act = act;
        Laps = listLapInfo;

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
        // The row id is taken from the model's id.
        return Laps.get(i).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LapInfoModel Item = Laps.get(position);

        viewHolder holder;

        // A row is inflated and its holder cached only when no recycled row is given. Otherwise
        // the holder stored in the tag is reused.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.fragment_lap_info_item, null);
            holder = new viewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        holder.no.setText(Item.getNo());

        // The date is passed through Util.dateyyymmddtoddmmyyy before display rather than shown as
        // stored.
        holder.tgl.setText(Util.dateyyymmddtoddmmyyy(Item.getTanggal()));

        holder.perkara.setText(Item.getDugaanKejahatan());

        holder.satker.setText(Item.getDi());

        holder.status.setText(Item.getStatus());

        holder.pembuat.setText(Item.getPembuat());

        return convertView;
    }

    /**
     * Returns the same count as getCount.
     */
    public int getItemCount() {
        return Laps.size();
    }

    /**
     * Accepts any list, and an empty one empties the view. It must not be null, since getCount
     * calls size on it.
     */
    public void setContent(ArrayList<LapInfoModel> con){
        Laps = con;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list. con must not be null, because addAll reads it.
     */
    public void addContent(ArrayList<LapInfoModel> con){
        Laps.addAll(con);
        notifyDataSetChanged();
    }

    /**
     * Empties the current list object in place. That object may be the list the caller passed in,
     * since no new list is swapped in.
     */
    public void clear(){
        Laps.clear();
        notifyDataSetChanged();
    }

    class viewHolder {
        private final TextView no,
                tgl,
                perkara,
                satker,
                status,
                pembuat;


        public viewHolder(View convertView) {
            no = convertView.findViewById(R.id.no);

            tgl = convertView.findViewById(R.id.tgl);

            perkara = convertView.findViewById(R.id.perkara);

            satker = convertView.findViewById(R.id.satker);

            status = convertView.findViewById(R.id.status);

            pembuat = convertView.findViewById(R.id.pembuat);

        }
    }

}
