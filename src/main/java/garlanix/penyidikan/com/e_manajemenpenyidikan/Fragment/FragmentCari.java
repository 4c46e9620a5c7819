/*
 * Shows eight tappable search views; the personal-data view launches the Search activity with the
 * extra search_what set to Search.SEARCH_POLICE. onCreateView inflates fragment_cari, binds all
 * eight views, then calls setClickListener, which needs those fields set first.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.Search;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class FragmentCari extends Fragment
{
    /**
     * All eight are set in onCreateView and read only by setClickListener; searh_data_personal
     * matches R.id.searh_data_personal.
     */
    private View rootView, searh_data_personal, search_data_kend_hilang, search_data_korban,
        search_data_lain, search_data_pelapor, search_data_tahanan, search_data_terlapor,
        search_data_tersangka;

    public static FragmentCari newInstance()
    {
        return new FragmentCari();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // No parent is passed, so layout parameters on the XML's top-level element are not
        // applied; the fragment manager attaches the view.
        this.rootView = inflater.inflate(R.layout.fragment_cari, null);

        this.search_data_kend_hilang = this.rootView.findViewById(R.id.search_data_kend_hilang);
        this.search_data_korban = this.rootView.findViewById(R.id.search_data_korban);
        this.search_data_lain = this.rootView.findViewById(R.id.search_data_lain);
        this.search_data_pelapor = this.rootView.findViewById(R.id.search_data_pelapor);
        this.search_data_tahanan = this.rootView.findViewById(R.id.search_data_tahanan);
        this.search_data_terlapor = this.rootView.findViewById(R.id.search_data_terlapor);
        this.search_data_tersangka = this.rootView.findViewById(R.id.search_data_tersangka);
        // searh_data_personal is bound last though declared first; the order of these lookups does
        // not matter since each finds its own id.
        this.searh_data_personal = this.rootView.findViewById(R.id.searh_data_personal);

        this.setClickListener();

        return this.rootView;
    }

    private void setClickListener()
    {
        this.search_data_kend_hilang.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });

        this.search_data_korban.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });

        this.search_data_lain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });

        this.search_data_pelapor.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });

        this.search_data_tahanan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });

        this.search_data_terlapor.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });

        this.search_data_tersangka.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });

        this.searh_data_personal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Builds an explicit Intent for Search from the host activity and passes
                // Search.SEARCH_POLICE under the key search_what for Search to read. getActivity()
                // must be non-null here, so the fragment has to be attached when the click
                // arrives.
                Intent intent = new Intent(getActivity(), Search.class);
                intent.putExtra("search_what", Search.SEARCH_POLICE);
                // Started through the host activity rather than Fragment.startActivity.
                getActivity().startActivity(intent);
            }
        });

        // Func.setClickState is applied to all eight views only after every listener has been set.
        Func.setClickState(this.search_data_tersangka);
        Func.setClickState(this.search_data_terlapor);
        Func.setClickState(this.search_data_tahanan);
        Func.setClickState(this.search_data_pelapor);
        Func.setClickState(this.search_data_lain);
        Func.setClickState(this.search_data_korban);
        Func.setClickState(this.search_data_kend_hilang);
        Func.setClickState(this.searh_data_personal);
    }
}
