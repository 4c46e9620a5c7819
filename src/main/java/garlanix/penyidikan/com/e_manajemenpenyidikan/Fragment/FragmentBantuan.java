/*
 * Inflates the fragment_bantuan layout and shows it, with no listeners or state beyond the view.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class FragmentBantuan extends Fragment
{
    private View rootView;

    public static FragmentBantuan newInstance()
    {
        return new FragmentBantuan();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated with no parent, so the layout's top-level layout parameters are dropped; the
        // fragment manager attaches the returned view.
        this.rootView = inflater.inflate(R.layout.fragment_bantuan, null);

        return this.rootView;
    }
}
