/*
 * Shows LPMasukSatkerDirektorat records in rows built from the same adapter_lp_masuk layout,
 * relabelling its buttons and revealing the created-by fields. Rows are recycled through a
 * viewHolder whose constructor sets labels, visibility and click listeners once. getView then
 * fills the text and refreshes the tags the listeners read, so a click uses the record and
 * position now shown. Both wired buttons launch screens through the shared fragment with
 * ListDisposisi.REQ_DISPOSISI and the shared lokasiID, so setFragment and setLokasiID must be
 * called before a click.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DisposisiDetailDirSatker;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DisposisiDetailPDF;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment.ListDisposisi;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasukSatkerDirektorat;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

public class AdapterLPMasukSatkerDirektorat extends BaseAdapter {

    private Activity act;
    private ArrayList<LPMasukSatkerDirektorat> lpMasuks = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean inCalculate = true;
    /**
     * Must be set before any click on lihat or disposisi, because both listeners call
     * startActivityForResult on it without a null check.
     */
    private ListDisposisi fragment;
    private int lokasiID;

    public AdapterLPMasukSatkerDirektorat() {
    }

    public AdapterLPMasukSatkerDirektorat(Activity act, ArrayList<LPMasukSatkerDirektorat> fillPoints) {
        this.act = act;
        lpMasuks = fillPoints;

        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lpMasuks.size();
    }

    @Override
    public Object getItem(int position) {
        return lpMasuks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the record's case id.
        return lpMasuks.get(position).getCaseId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LPMasukSatkerDirektorat lpMasuk = lpMasuks.get(position);

        // for caching
        viewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.adapter_lp_masuk, null);
            holder = new viewHolder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (viewHolder) convertView.getTag();
        }

        // Shows the number followed by the form code in parentheses. For example, number "123"
        // with code "F1" gives "123 (F1)".
        holder.no_lp.setText(lpMasuk.getNoLp() + " ("+lpMasuk.getFormCode() +")");
        holder.Jenis.setText(lpMasuk.getNama_Forms());
        final String tglLp = lpMasuk.getFormattedTglLp();
        holder.tglLp.setText("Tanggal LP : " + tglLp);

        final String tglTerima = lpMasuk.getFormattedTanggalDibuat();
        holder.tglTerimaLp.setText("Tanggal Dibuat : " + tglTerima);
        holder.typeLP.setText(lpMasuk.getModelLp());

        // The tags are rewritten on every bind because the listeners stay with the recycled row.
        // The disposisi tag carries the record and the no_lp tag carries the position, which are
        // read back as the "disposisi" and "urutan" extras.
        holder.lihat.setTag(lpMasuk.getCaseId());
        holder.lihat_cat_admin.setTag(lpMasuk.getCaseId());

        holder.disposisi.setTag(lpMasuk);

        holder.no_lp.setTag(position);

        // The NRP and the name are joined by a newline, so they appear on two lines.
        holder.dibuat_oleh.setText(lpMasuk.getDibuatOlehNRP() + "\n" + lpMasuk.getNamaPersonel());

        return convertView;
    }

    /**
     * Swaps in a new empty list, so any list the caller passed earlier stays as it was.
     */
    public void clear() {
        lpMasuks = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored and the current rows stay.
     */
    public void setContent(ArrayList<LPMasukSatkerDirektorat> con){
        if (con!=null && con.size()!=0) {
            lpMasuks = con;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current list object, which may be the caller's own. Null or empty input does
     * nothing.
     */
    public void addContent(ArrayList<LPMasukSatkerDirektorat> con){
        if (con!=null && con.size()!=0) {
            lpMasuks.addAll(con);
            notifyDataSetChanged();
        }
    }

    public void remove(int pos) {
        // Negative positions, such as -1, are skipped. A position at or past the end still throws
        // from ArrayList.remove.
        if (lpMasuks!=null && pos>-1) {
            lpMasuks.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void setFragment(ListDisposisi fr){
        this.fragment = fr;
    }

    public void setLokasiID(int id){
        this.lokasiID = id;
    }

    class viewHolder {
        private final TextView no_lp,
                typeLP,
                tglLp,
                tglTerimaLp,
                Jenis,
                dibuat_oleh,
                dibuat_oleh_caption;
        private final View lihat;
        /**
         * These are declared as Button, so the views with these ids in the layout must be Buttons
         * for the assignment in the constructor to succeed.
         */
        private final Button lihat_cat_admin,
                disposisi;

        public viewHolder(View convertView) {
            no_lp = convertView.findViewById(R.id.no_lp);
            typeLP = convertView.findViewById(R.id.typeLP);
            tglLp = convertView.findViewById(R.id.tglLp);
            tglTerimaLp = convertView.findViewById(R.id.tglTerimaLp);
            Jenis = convertView.findViewById(R.id.Jenis);

            dibuat_oleh = convertView.findViewById(R.id.dibuat_oleh);
            // The creator text and its caption are made visible for every row this adapter
            // inflates.
            dibuat_oleh.setVisibility(View.VISIBLE);
            dibuat_oleh_caption = convertView.findViewById(R.id.dibuat_oleh_caption);
            dibuat_oleh_caption.setVisibility(View.VISIBLE);

            lihat = convertView.findViewById(R.id.lihat);
            lihat_cat_admin = convertView.findViewById(R.id.lihat_cat_admin);
            disposisi = convertView.findViewById(R.id.disposisi);

            // The same two buttons get new labels from string resources. lihat_cat_admin is
            // relabelled but is given no click listener in this holder.
            lihat_cat_admin.setText(R.string.hapus);
            disposisi.setText(R.string.isi_nomer);

            lihat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act, DisposisiDetailPDF.class);
                    intent.putExtra("disposisi", (LPMasukSatkerDirektorat) disposisi.getTag());
                    intent.putExtra("urutan", (int)no_lp.getTag() );
                    intent.putExtra("lokasiID", lokasiID);

                    // The PDF view is launched for a result through the fragment, so the fragment
                    // hears back from this screen as well.
                    fragment.startActivityForResult(intent,ListDisposisi.REQ_DISPOSISI);
                }
            });

            disposisi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act, DisposisiDetailDirSatker.class);
                    intent.putExtra("disposisi", (LPMasukSatkerDirektorat) disposisi.getTag());
                    intent.putExtra("urutan", (int)no_lp.getTag() );
                    intent.putExtra("lokasiID", lokasiID);

                    fragment.startActivityForResult(intent,ListDisposisi.REQ_DISPOSISI);
                }
            });

        }
    }

}
