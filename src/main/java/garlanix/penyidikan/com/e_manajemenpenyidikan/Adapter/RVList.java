/*
 * Shows LapPolisiModel reports in a RecyclerView, each row with number, date, case type, unit name
 * and latest status. A tap on a row opens LapPolisiDetail with that report passed as the "lapPol"
 * extra. The report list is held by reference and shared with the caller: setContent replaces it,
 * while clear and addContent change it in place. lastLoadedCount records the highest position
 * bound so far, which callers can read through getLastLoadedCount.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.LapPolisiDetail;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapPolisiModel;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

public class RVList extends RecyclerView.Adapter<RVList.ViewHolder> {
    private ArrayList<LapPolisiModel> Laps = new ArrayList<>();
    private Activity act;
    /**
     * Starts at 0 and only grows, even after clear or setContent.
     */
    private int lastLoadedCount = 0;
    final private TypedValue mTypedValue = new TypedValue();

    public RVList(){
    }

    public RVList(Activity act, ArrayList<LapPolisiModel> lapPolisis){
        Laps = lapPolisis;
        this.act = act;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lap_pol_item, parent, false);
        // Resolves the theme's selectableItemBackground so rows show touch feedback; mTypedValue
        // is reused for each new row.
        act.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        view.setBackgroundResource(mTypedValue.resourceId);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RVList.ViewHolder holder, final int position) {
        final LapPolisiModel lap = Laps.get(position);
        holder.no.setText(lap.getNomorLp());
        holder.tgl.setText(lap.getTanggal());
        holder.perkara.setText(lap.getJENIS_PERKARA());
        holder.satker.setText(lap.getNamaSatker());
        holder.status.setText(lap.getStatusTerakhir());

        // Keeps the highest position bound: binding positions 0 to 7 leaves 7, and scrolling back
        // to 3 leaves it at 7.
        if (position > lastLoadedCount){
            lastLoadedCount = position;
        }
        // The listener is set on every bind, so a recycled row always opens the item it now shows.
        setClick(holder.rootView, position);
    }

    @Override
    public int getItemCount() {
        return Laps.size();
    }

    public void setContent(ArrayList<LapPolisiModel> lapPolisis){
        // Stores the reference as given; later clear and addContent act on this same list.
        Laps = lapPolisis;
        notifyDataSetChanged();
    }

    public void clear(){
        // Empties the held list in place, which also empties the list the caller passed in.
        Laps.clear();
        notifyDataSetChanged();
    }

    public void addContent(ArrayList<LapPolisiModel> lapPolisis){
        Laps.addAll(lapPolisis);
        notifyDataSetChanged();
    }

    public void setClick(final View rowView, final int posisi){
        // The Thread is only used as a Runnable: runOnUiThread calls its run on the UI thread, and
        // no new thread is started.
        Thread threadClick = new Thread(){
            @Override
            public void run() {
                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(act, LapPolisiDetail.class);
                        // Reads Laps at click time with the position captured at bind; putExtra
                        // needs LapPolisiModel to be Serializable or Parcelable.
                        intent.putExtra("lapPol", Laps.get(posisi));
                        act.startActivity(intent);
                    }
                });
            }
        };
        act.runOnUiThread(threadClick);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView no, tgl, perkara, satker, status;
        private final View rootView;

        public ViewHolder(View view){
            super(view);
            rootView = view;

            no      = view.findViewById(R.id.no);
            tgl     = view.findViewById(R.id.tgl);
            perkara = view.findViewById(R.id.perkara);
            satker  = view.findViewById(R.id.satker);
            status  = view.findViewById(R.id.status);
        }
    }

    /**
     * Returns the highest position bound so far, not a count of items, so one bound row gives 0.
     */
    public int getLastLoadedCount() {
        return lastLoadedCount;
    }
}
