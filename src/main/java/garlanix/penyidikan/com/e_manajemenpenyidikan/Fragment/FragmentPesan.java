/*
 * Shows a two-page swipeable pager, notification messages first and registration second, with tabs
 * that stay in step with the pages. The page fragments are created once in initVP and handed to
 * SectionsPagerAdapter, which serves them by position. Both pages sit under the child fragment
 * manager, so they belong to this fragment.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.AdapterPesan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Pesan.PesanNotification;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Pesan.PesanReg;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

public class FragmentPesan extends Fragment {
    //VIEW
    private ListView LV;
    private View rootView;
    private AdapterPesan adapter;

    //VIEW ViewPager for Notification and Registration
    private SectionsPagerAdapter vpAdapter;
    private TabLayout tabLayout;
    private ViewPager vp;

    public FragmentPesan() {
    }

    public static FragmentPesan newInstance() {
        FragmentPesan fragment = new FragmentPesan();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.fragment_pesan, null);
        initVP();
        return rootView;
    }

    private void initVP(){
        vp = rootView.findViewById(R.id.vp);
        tabLayout = rootView.findViewById(R.id.tabs);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PesanNotification.newInstance());
        fragments.add(PesanReg.newInstance());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        vpAdapter = new SectionsPagerAdapter(getChildFragmentManager(),fragments);
        vp.setAdapter(vpAdapter);
        // These two listeners link swipes and tab taps in both directions: swiping selects the
        // tab, and tapping a tab moves the pager.
        vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp));
    }

    /**
     * Serves pages from a fixed list of fragments, and its page count is the list size.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public SectionsPagerAdapter(FragmentManager fm, ArrayList<Fragment> frag) {
            super(fm);
            fragments = frag;
        }

        /**
         * Swaps in a new list reference; the pager is not told about the change here.
         */
        public void addItem(ArrayList<Fragment> frag) {
            fragments = frag;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
