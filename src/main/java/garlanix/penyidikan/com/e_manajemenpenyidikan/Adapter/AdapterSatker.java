/*
 * Shows a list of SatKer units, each row with the unit name and two counts, investigators and
 * total personnel, wrapped in fixed wording. Rows are inflated once and reused through a holder
 * stored in the view tag. The unit list is held by reference: setContent replaces it, addContent
 * appends to it and clear swaps in an empty one, each followed by notifyDataSetChanged.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.SatKer;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

public class AdapterSatker extends BaseAdapter {
    private ArrayList<SatKer> satkers = new ArrayList<>();
    private Activity act;
    private boolean inCalculate = true;
    private LayoutInflater inflater;

    public AdapterSatker(){
    }

    public AdapterSatker(Activity act, ArrayList<SatKer> satker){
        this.act = act;
        this.satkers = satker;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return satkers.size();
    }

    @Override
    public Object getItem(int position) {
        return satkers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the SatKer id, not the position.
        return satkers.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SatKer ker = satkers.get(position);
        viewHolder holder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.adapter_penc_satker,null);
            holder = new viewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (viewHolder) convertView.getTag();
        }

        holder.nama.setText(ker.getName());
        // The count is wrapped in fixed wording, so a getJumlahPenyidik of 12 shows "Jumlah
        // Penyidik 12 Orang".
        holder.jumlah_penyidik.setText("Jumlah Penyidik " + ker.getJumlahPenyidik() +" Orang");
        holder.jumlah_personil.setText("Jumlah Personel " + ker.getTotalPersonil() +" Orang");

        return convertView;
    }

    public void clear(){
        // Replaces the reference rather than clearing in place, so the list the caller passed in
        // keeps its items.
        satkers = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setContent(ArrayList<SatKer> satkers1){
        // Null or empty input is ignored and the current rows stay; use clear to empty the list.
        if (satkers1 == null || satkers1.size() == 0){
            return;
        }
        satkers = satkers1;
        notifyDataSetChanged();
    }

    public void addContent(ArrayList<SatKer> satkers1){
        if (satkers1 == null || satkers1.size() == 0){
            return;
        }
        // Appends to the list object currently held, which is the caller's list from the
        // constructor or setContent, so that list grows too.
        satkers.addAll(satkers1);
        notifyDataSetChanged();
    }

    class viewHolder{
        private final TextView nama, jumlah_penyidik,jumlah_personil;

        public viewHolder(View v){
            nama = v.findViewById(R.id.nama);
            jumlah_penyidik = v.findViewById(R.id.jumlahPenyidik);
            jumlah_personil = v.findViewById(R.id.jumlahPersonil);
        }
    }
}
