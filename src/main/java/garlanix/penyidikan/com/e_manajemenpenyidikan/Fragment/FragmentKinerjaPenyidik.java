/*
 * Inflates fragment_fragment_kinerja_penyidik and returns it as its whole view; newInstance just
 * constructs it with no arguments.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class FragmentKinerjaPenyidik extends Fragment {
    private View rootView;
    public static FragmentKinerjaPenyidik newInstance()
    {
        return new FragmentKinerjaPenyidik();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated without a parent, so the XML root's layout parameters are ignored until the
        // fragment manager attaches the view.
        this.rootView = inflater.inflate(R.layout.fragment_fragment_kinerja_penyidik, null);

        return this.rootView;
    }
}
