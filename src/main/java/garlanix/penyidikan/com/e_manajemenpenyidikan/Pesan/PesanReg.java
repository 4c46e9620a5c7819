/*
 * Shows regular messages in a list fragment and opens a detail screen for the one the user taps.
 * onCreateView inflates the layout, then calls initList. initList finds the list view, wraps the
 * list built by getPesans in an AdapterPesan set to message type, and registers a click listener.
 * A tap takes the Pesan at the tapped position from the adapter and starts PesanDetail with it as
 * an extra. The messages are rebuilt in code each time the view is created.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Pesan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.AdapterPesan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Pesan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PesanReg#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PesanReg extends Fragment {
    /**
     * Assigned in onCreateView before initList runs; initList finds the list view through it.
     */
    private View rootView;
    private ListView LV;
    /**
     * Kept as a field so the click listener reads items from the same adapter the list shows.
     */
    private AdapterPesan adapter;


    public PesanReg() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty Bundle, so getArguments on the new fragment returns a Bundle rather than
     * null.
     */
    public static PesanReg newInstance() {
        PesanReg myFragment = new PesanReg();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment framework.
        rootView = inflater.inflate(R.layout.fragment_pesan_reg, container, false);
        // Must run after rootView is assigned, because initList finds the list view inside it.
        initList();
        return rootView;
    }
    private void initList(){
        LV = rootView.findViewById(R.id.listpesan);
        adapter = new AdapterPesan(getActivity(), getPesans());
        // Only the adapter is set to the message type; the Pesan objects from getPesans never call
        // setType.
        adapter.setPesanType(Pesan.PESAN_TYPE_MESSAGE);
        LV.setAdapter(adapter);
        LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i indexes the adapter's list, so the cast gets the Pesan shown in
                // the tapped row.
                Pesan p = (Pesan) adapter.getItem(i);
                Intent intent = new Intent(getActivity(), PesanDetail.class);
                // The whole Pesan is passed under the key "pesan", which needs Pesan to be
                // Serializable or Parcelable.
                intent.putExtra("pesan", p);
                startActivity(intent);
            }
        });
    }
    /**
     * Returns a new list of five messages on each call. Every Pesan has ID 0 and every sender has
     * id 1, so only list positions tell the entries apart.
     */
    public ArrayList<Pesan> getPesans(){
        ArrayList<Pesan> arrPesan = new ArrayList<>();
        Police p = new Police();
        p.setId(1);
        p.setNama("Kotaro Minami");
        p.setPangkat("BRIGADIR POLISI 1");
        p.setJabatan("BRIGADIR POLISI 1");
        p.setKelamin("Pria");

        Pesan s = new Pesan();
        s.setID(0);
        s.setFrom(p);
        s.setMessage("Lorem Ipsum Dolor Sit amertus solomitus karijut karijut karijut karijut karijut karijut akin aidfam asdfias asdf asdf dfasdf asdf asdf dfasdffa asdf");
        arrPesan.add(s);

        // Reassigns p to a new Police object for the next message instead of changing the sender
        // already given to the first message.
        p = new Police();
        p.setId(1);
        p.setNama("Hercule Poirot");
        p.setPangkat("BRIGADIR POLISI 1");
        p.setJabatan("BRIGADIR POLISI 2");
        p.setKelamin("Pria");

        s = new Pesan();
        s.setID(0);
        s.setFrom(p);
        s.setMessage("Lorem Ipsum Dolor Sit amertus solomitus karijut karijut karijut karijut karijut karijut akin aidfam asdfias asdf asdf dfasdf asdf asdf dfasdffa asdf");
        arrPesan.add(s);

        p = new Police();
        p.setId(1);
        p.setNama("Sherlock Holmes");
        p.setPangkat("BRIGADIR POLISI 1");
        p.setJabatan("BRIGADIR POLISI 2");
        p.setKelamin("Pria");

        s = new Pesan();
        s.setID(0);
        s.setFrom(p);
        s.setMessage("Lorem Ipsum Dolor Sit amertus solomitus karijut karijut karijut karijut karijut karijut akin aidfam asdfias asdf asdf dfasdf asdf asdf dfasdffa asdf");
        arrPesan.add(s);

        p = new Police();
        p.setId(1);
        p.setNama("Conan Edugawa");
        p.setPangkat("BRIGADIR POLISI 1");
        p.setJabatan("BRIGADIR POLISI 2");
        p.setKelamin("Pria");

        s = new Pesan();
        s.setID(0);
        s.setFrom(p);
        s.setMessage("Lorem Ipsum Dolor Sit amertus solomitus karijut karijut karijut karijut karijut karijut akin aidfam asdfias asdf asdf dfasdf asdf asdf dfasdffa asdf");
        arrPesan.add(s);

        p = new Police();
        p.setId(1);
        p.setNama("Clark Kent");
        p.setPangkat("BRIGADIR POLISI 1");
        p.setJabatan("BRIGADIR POLISI 2");
        p.setKelamin("Pria");

        s = new Pesan();
        s.setID(0);
        s.setFrom(p);
        s.setMessage("Lorem Ipsum Dolor Sit amertus solomitus karijut karijut karijut karijut karijut karijut akin aidfam asdfias asdf asdf dfasdf asdf asdf dfasdffa asdf");
        arrPesan.add(s);

        return arrPesan;
    }
}
