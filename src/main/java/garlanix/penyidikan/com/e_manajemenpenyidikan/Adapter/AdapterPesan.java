/*
 * Shows a list of Pesan messages, each row with the sender's name, title line, message text and an
 * avatar picked from the sender's kelamin value. The message list is held by reference: setContent
 * replaces it, addContent appends to it and clear swaps in an empty one, each followed by
 * notifyDataSetChanged. pesanType decides whether the title line is shown, but it is read only
 * when a row holder is built.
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

import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Pesan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

public class AdapterPesan extends BaseAdapter {
    private ArrayList<Pesan> pesans = new ArrayList<>();
    private Activity act;
    private boolean inCalculate = true;
    private LayoutInflater inflater;
    /**
     * Defaults to ordinary messages; only PESAN_TYPE_NOTIFICATION hides the title line.
     */
    private int pesanType = Pesan.PESAN_TYPE_MESSAGE;

    public AdapterPesan(){
    }

    public AdapterPesan(Activity act, ArrayList<Pesan> pesan){
        this.act = act;
        this.pesans = pesan;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Affects only rows inflated afterwards, because viewHolder sets the title visibility once in
     * its constructor and recycled rows keep it, so call this before the list first draws.
     */
    public void setPesanType(int pesanType) {
        this.pesanType = pesanType;
    }

    @Override
    public int getCount() {
        return pesans.size();
    }

    @Override
    public Object getItem(int position) {
        return pesans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the message's own ID rather than its position.
        return pesans.get(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pesan pesan = pesans.get(position);
        viewHolder holder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.pesan_item,null);
            holder = new viewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (viewHolder) convertView.getTag();
        }

        holder.nama.setText(pesan.getFrom().getNama());
        holder.jabatan.setText(pesan.getFrom().getJabatan());
        holder.pesan.setText(pesan.getMessage());

        // The avatar is set on every bind so a recycled row does not keep the previous sender's
        // picture.
        loadAvatar(holder.avatar,pesan.getFrom().getKelamin());
        return convertView;
    }

    private void loadAvatar(ImageView avatar, String kelamin) {
        // Trims and ignores case, so " pria " gets the male icon; every other value gets the
        // female icon.
        if (kelamin.trim().equalsIgnoreCase("Pria")){
            avatar.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_police_male));
        }else{
            avatar.setImageDrawable(act.getResources().getDrawable(R.drawable.ic_police_female));
        }
    }

    public void clear(){
        pesans = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setContent(ArrayList<Pesan> pesans1){
        // Null or empty input is ignored and the current rows stay; use clear to empty the list.
        if (pesans1 == null || pesans1.size() == 0){
            return;
        }
        pesans = pesans1;
        notifyDataSetChanged();
    }

    public void addContent(ArrayList<Pesan> pesans1){
        if (pesans1 == null || pesans1.size() == 0){
            return;
        }
        // Appends to the list object currently held, which is the one passed to the constructor or
        // setContent, so the caller's list grows too.
        pesans.addAll(pesans1);
        notifyDataSetChanged();
    }

    class viewHolder{
        private final ImageView avatar;
        private final TextView nama, jabatan, pesan;

        public viewHolder(View v){
            avatar = v.findViewById(R.id.avatar);
            nama = v.findViewById(R.id.nama);
            jabatan = v.findViewById(R.id.jabatan);
            pesan = v.findViewById(R.id.pesan);

            // Reads the adapter's pesanType at holder creation, so the choice is fixed for the
            // life of this row view.
            if (pesanType == Pesan.PESAN_TYPE_NOTIFICATION){
                jabatan.setVisibility(View.GONE);
            }else{
                jabatan.setVisibility(View.VISIBLE);
            }
        }
    }
}
