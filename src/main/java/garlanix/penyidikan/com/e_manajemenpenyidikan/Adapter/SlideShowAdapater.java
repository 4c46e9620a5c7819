/*
 * Supplies FragmentSlide pages to a ViewPager from a list held by reference, with the page count
 * taken from the list size. setFragments replaces the list and refreshes the pager, while
 * addFragment only appends to it.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment.FragmentSlide;

import java.util.ArrayList;

public class SlideShowAdapater extends FragmentPagerAdapter {
    private ArrayList<FragmentSlide> fragments = new ArrayList<>();
    private ArrayList<String> fragmentsTitle = new ArrayList<>();

    public SlideShowAdapater(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<FragmentSlide> fragments1){
        // Null or empty input is ignored and the current pages stay.
        if (fragments1 != null  && fragments1.size() > 0){
            this.fragments = fragments1;
            notifyDataSetChanged();
        }
    }

    /**
     * Does not call notifyDataSetChanged, so add pages before the pager is attached or refresh the
     * pager afterwards.
     */
    public void addFragment(FragmentSlide slide){
        this.fragments.add(slide);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
