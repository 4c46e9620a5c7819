/*
 * Binds a list of LPMasuk records into rows built from adapter_lp_masuk, and turns each row's
 * three buttons into navigation to detail screens. getView reuses rows through a viewHolder. The
 * holder's constructor wires the click listeners once per inflated row, and each bind refreshes
 * the view tags those listeners read, so a click acts on the record currently shown. The values
 * set through setDirekturMode, setFragment and setLokasiID are shared by every holder.
 * direkturMode picks which screen the disposisi button opens and whether the admin-note button is
 * shown, and fragment receives the launches that return a result.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DisposisiDetailDir;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DisposisiDetailDir100;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DisposisiDetailDir100Catatan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DisposisiDetailPDF;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment.ListDisposisi;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasuk;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

public class AdapterLPMasuk extends BaseAdapter {

    private Activity act;
    private ArrayList<LPMasuk> lpMasuks = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean inCalculate = true;
    /**
     * Read when a holder is built, to hide the admin-note button and skip wiring it. It is read
     * again at click time by the disposisi button. It should therefore be set before the list
     * first draws rows.
     */
    private boolean direkturMode = false;
    /**
     * Receives startActivityForResult from the disposisi button. It has to be set through
     * setFragment before such a click, because the listener calls it without a check.
     */
    private ListDisposisi fragment;
    /**
     * Sent as the lokasiID extra to both disposisi screens.
     */
    private int LokasiID;

    public AdapterLPMasuk() {
    }

    /**
     * The given list is kept by reference, so later changes the caller makes to it show in the
     * adapter after notifyDataSetChanged.
     */
    public AdapterLPMasuk(Activity act, ArrayList<LPMasuk> fillPoints) {
        this.act = act;
        lpMasuks = fillPoints;

        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setLokasiID(int lokasiID){
        LokasiID = lokasiID;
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
        // The row id comes from the record's own id rather than its position.
        return lpMasuks.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LPMasuk lpMasuk = lpMasuks.get(position);

        // for caching
        viewHolder holder;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored in the tag. Otherwise the holder saved earlier is reused and the
        // findViewById lookups are not repeated.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.adapter_lp_masuk, null);
            holder = new viewHolder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (viewHolder) convertView.getTag();
        }

        holder.no_lp.setText(lpMasuk.getNo_lp());
        holder.Jenis.setText(lpMasuk.getJenis());
        final String tglLp = lpMasuk.getFormattedTglLp();
        holder.tglLp.setText("Tanggal LP : " + tglLp);

        final String tglTerima = lpMasuk.getFormatedTglTerimaLp();
        holder.tglTerimaLp.setText("Tanggal Terima : " + tglTerima);
        holder.typeLP.setText(lpMasuk.getTypeLP());

        // These tags are rewritten on every bind because recycled rows keep their listeners. The
        // disposisi tag carries the whole record and the no_lp tag carries the position, which the
        // listeners read back as the extras "disposisi" and "urutan". For example, binding
        // position 3 into a row that last showed position 0 makes its next click send urutan 3.
        holder.lihat.setTag(lpMasuk.getId());
        holder.lihat_cat_admin.setTag(lpMasuk.getId());

        holder.disposisi.setTag(lpMasuk);

        holder.no_lp.setTag(position);

        return convertView;
    }

    /**
     * Assigns a new empty list instead of clearing the current one, so a list the caller passed
     * earlier is left untouched.
     */
    public void clear() {
        lpMasuks = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and the current rows stay, so use clear to empty the
     * adapter.
     */
    public void setContent(ArrayList<LPMasuk> con){
        if (con!=null && con.size()!=0) {
            lpMasuks = con;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current list, which is the caller's own list when it came from the
     * constructor or setContent. Null or empty input does nothing.
     */
    public void addContent(ArrayList<LPMasuk> con){
        if (con!=null && con.size()!=0) {
            lpMasuks.addAll(con);
            notifyDataSetChanged();
        }
    }

    public void setDirekturMode(boolean mode){
        this.direkturMode = mode;
    }

    public void setFragment(ListDisposisi fragment){
        this.fragment = fragment;
    }

    /**
     * The position must lie within the list, otherwise ArrayList.remove throws
     * IndexOutOfBoundsException.
     */
    public void remove(int position) {
        lpMasuks.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Holds a row's child views and its click listeners, created once per inflated row. It is an
     * inner class so the listeners can reach act, fragment, LokasiID and direkturMode.
     */
    class viewHolder {
        private final TextView no_lp,
                typeLP,
                tglLp,
                tglTerimaLp,
                Jenis;
        private final View lihat,
                lihat_cat_admin,
                disposisi;

        public viewHolder(View convertView) {
            no_lp = convertView.findViewById(R.id.no_lp);
            typeLP = convertView.findViewById(R.id.typeLP);
            tglLp = convertView.findViewById(R.id.tglLp);
            tglTerimaLp = convertView.findViewById(R.id.tglTerimaLp);
            Jenis = convertView.findViewById(R.id.Jenis);

            lihat = convertView.findViewById(R.id.lihat);
            lihat_cat_admin = convertView.findViewById(R.id.lihat_cat_admin);
            disposisi = convertView.findViewById(R.id.disposisi);

            // This is checked only at construction, so switching the mode later does not change
            // rows that are already inflated.
            if (direkturMode){
                lihat_cat_admin.setVisibility(View.GONE);
            }

            lihat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act, DisposisiDetailPDF.class);
                    intent.putExtra("disposisi", (LPMasuk) disposisi.getTag());
                    // The cast unboxes the Integer position stored by getView.
                    intent.putExtra("urutan", (int)no_lp.getTag() );

                    act.startActivity(intent);
                }
            });

            if (!direkturMode) {
                lihat_cat_admin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(act, DisposisiDetailDir100Catatan.class);
                        intent.putExtra("disposisi", (LPMasuk) disposisi.getTag());

                        act.startActivity(intent);
                    }
                });
            }

            disposisi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches send the same extras and the request code
                    // ListDisposisi.REQ_DISPOSISI, and differ only in the target activity. The
                    // result comes back to the fragment, not to act.
                    if (direkturMode) {
                        Intent intent = new Intent(act, DisposisiDetailDir.class);
                        intent.putExtra("disposisi", (LPMasuk) disposisi.getTag());
                        intent.putExtra("lokasiID", LokasiID);
                        intent.putExtra("urutan", (int)no_lp.getTag() );

                        fragment.startActivityForResult(intent,ListDisposisi.REQ_DISPOSISI);
                    } else {
                        Intent intent = new Intent(act, DisposisiDetailDir100.class);
                        intent.putExtra("disposisi", (LPMasuk) disposisi.getTag());
                        intent.putExtra("lokasiID", LokasiID);
                        intent.putExtra("urutan", (int)no_lp.getTag() );

                        fragment.startActivityForResult(intent,ListDisposisi.REQ_DISPOSISI);
                    }
                }
            });
        }
    }
}
