/*
 * Shows a list of Police records, each row with name, NRP, rank, a fourth text line and an avatar
 * chosen from the officer's kelamin value. Rows are inflated once and reused through a holder
 * stored in the view tag. The list is held by reference: setContent replaces it, addContent
 * appends to it and clear swaps in an empty one, each followed by notifyDataSetChanged.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

public class AdapterPolice extends BaseAdapter {
    private ArrayList<Police> polices = new ArrayList<>();
    private Activity act;
    private boolean inCalculate = true;
    private LayoutInflater inflater;

    public AdapterPolice(){
    }

    public AdapterPolice(Activity act, ArrayList<Police> police){
        this.act = act;
        this.polices = police;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return polices.size();
    }

    @Override
    public Object getItem(int position) {
        return polices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the Police id, not the position.
        return polices.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Police polisi = polices.get(position);
        viewHolder holder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.police_item,null);
            holder = new viewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (viewHolder) convertView.getTag();
        }

        holder.nama.setText(polisi.getNama());
        holder.nrp.setText(polisi.getNrp());
        holder.pangkat.setText(polisi.getPangkat());
        holder.satker.setText(polisi.getEmail());

        // Set on every bind so a recycled row shows the current officer's avatar.
        loadAvatar(holder.avatar,polisi.getKelamin());
        return convertView;
    }

    private void loadAvatar(ImageView avatar, String kelamin) {
        // Trims and ignores case, so " PRIA" gets the male icon; every other value gets the female
        // icon.
        if (kelamin.trim().equalsIgnoreCase("Pria")){
            avatar.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_police_male));
        }else{
            avatar.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_police_female));
        }
    }

    public void clear(){
        polices = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setContent(ArrayList<Police> polices1){
        // Null or empty input is ignored and the current rows stay; use clear to empty the list.
        if (polices1 == null || polices1.size() == 0){
            return;
        }
        polices = polices1;
        notifyDataSetChanged();
    }

    public void addContent(ArrayList<Police> polices1){
        if (polices1 == null || polices1.size() == 0){
            return;
        }
        // Appends to the list object currently held, which is the caller's list from the
        // constructor or setContent, so that list grows too.
        polices.addAll(polices1);
        notifyDataSetChanged();
    }

    class viewHolder{
        private final ImageView avatar;
        private final TextView nama, nrp, pangkat, satker;

        public viewHolder(View v){
            // The avatar here lives under R.id.image in police_item.
            avatar = v.findViewById(R.id.image);
            nama = v.findViewById(R.id.nama);
            nrp = v.findViewById(R.id.nrp);
            satker = v.findViewById(R.id.satker);
            pangkat = v.findViewById(R.id.pangkat);
        }
    }
}
