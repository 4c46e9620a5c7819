/*
 * Shows a layout with three tiles; each asks the hosting MainAct, through getFragment, to display
 * another fragment under a title string from resources. onCreateView inflates the layout, binds
 * the tiles and calls setClickListener before returning the view.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class FragmentBeranda extends Fragment
{
    private View rootView, lap_polisi, lap_info, penc_data;

    public static FragmentBeranda newInstance()
    {
        // The Bundle is empty; it only gives the fragment a non-null arguments object.
        FragmentBeranda fragment = new FragmentBeranda();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // No parent is given, so top-level layout parameters from the XML are not applied.
        this.rootView = inflater.inflate(R.layout.fragment_beranda, null);

        this.lap_polisi = this.rootView.findViewById(R.id.lap_polisi);
        this.lap_info = this.rootView.findViewById(R.id.lap_info);
        this.penc_data = this.rootView.findViewById(R.id.penc_data);

        this.setClickListener();

        return this.rootView;
    }

    private void setClickListener()
    {
        // Each handler casts getActivity() to MainAct, so the fragment must be hosted by MainAct
        // and attached when the tile is clicked, or the cast or the call fails.
        this.lap_polisi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainAct)getActivity()).getFragment(FragmentLapPolisi.newInstance(),
                        getResources().getString(R.string.laporan_polisi));
            }
        });

        this.lap_info.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainAct)getActivity()).getFragment(FragmentLapInfo.newInstance(),
                        getResources().getString(R.string.laporan_informasi));
            }
        });

        this.penc_data.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainAct)getActivity()).getFragment(FragmentPencProfile.newInstance(),
                        getResources().getString(R.string.pencarian_Personil));
            }
        });

        // Func.setClickState is applied to every tile after its listener is set.
        Func.setClickState(this.lap_info);
        Func.setClickState(this.penc_data);
        Func.setClickState(this.lap_polisi);
    }
}
