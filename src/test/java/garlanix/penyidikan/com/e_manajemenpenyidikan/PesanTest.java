/*
 * Tests the messages section opened by home menu item 2. FragmentPesan holds a ViewPager with two
 * child fragments, each a ListView, one for notifications and one for messages, and a TabLayout
 * kept in step with the pager. openPesan returns the container fragment. list reaches a tab's
 * ListView through that fragment's child fragment manager, so it needs both pages to exist. The
 * tests cover tab and pager sync, how rows differ by message type, the detail screen, and
 * refilling the pager after another section.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment.FragmentPesan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Pesan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Pesan.PesanDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The messages section: its two tabs, their lists and a message's detail. */
public class PesanTest extends AppTest {

    private static Fragment openPesan(MainAct home) {
        Shadows.shadowOf(home).clickMenuItem(2);
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static ListView list(Fragment pesan, int tab) {
        // The order of getFragments() is taken as the tab order. Each page fragment's root view is
        // the ListView itself.
        return (ListView) pesan.getChildFragmentManager().getFragments().get(tab).getView();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsFollowPagerAndMessageOpensDetail() {
        MainAct home = login("budi", "budi123");
        Fragment pesan = openPesan(home);
        assertTrue(pesan instanceof FragmentPesan);
        ViewPager vp = home.findViewById(R.id.vp);
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(0, vp.getCurrentItem());
        ListView notif = list(pesan, 0), reg = list(pesan, 1);
        assertEquals(5, notif.getCount());
        // Five positions are checked in each list, notifications in the first and messages in the
        // second.
        for (int i = 0; i < 5; i++) {
            assertEquals(Pesan.PESAN_TYPE_NOTIFICATION, ((Pesan) notif.getItemAtPosition(i)).getType());
            assertEquals(Pesan.PESAN_TYPE_MESSAGE, ((Pesan) reg.getItemAtPosition(i)).getType());
        }
        // a notification row hides the sender's position, a message row shows it
        assertEquals(View.GONE, notif.getChildAt(0).findViewById(R.id.jabatan).getVisibility());
        assertEquals(View.VISIBLE, reg.getChildAt(0).findViewById(R.id.jabatan).getVisibility());

        // Moving the pager must select tab 1. Clicking tab 0's view, the first child of the
        // TabLayout's strip, must move the pager back.
        vp.setCurrentItem(1);
        idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        idle();
        assertEquals(0, vp.getCurrentItem());

        // The second notification opens PesanDetail, which shows the sender's name, rank and
        // position.
        notif.performItemClick(notif.getChildAt(1), 1, 0);
        Intent open = nextStarted(home);
        assertEquals(PesanDetail.class.getName(), open.getComponent().getClassName());
        PesanDetail detail = Robolectric.buildActivity(PesanDetail.class, open).setup().get();
        assertEquals("Hercule Poirot", text(detail, R.id.nama));
        assertEquals("BRIGADIR POLISI 1", text(detail, R.id.pangkat));
        assertEquals("BRIGADIR POLISI 2", text(detail, R.id.jabatan));
        assertTrue(text(detail, R.id.pesan).startsWith("Lorem Ipsum"));
        Toolbar bar = detail.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child. Clicking it must finish the
        // detail screen.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pagerIsFilledAgainAfterBackFromAnotherSection() {
        MainAct home = login("budi", "budi123");
        openPesan(home);
        // Section 3 replaces the messages fragment and back restores it. The pager must again hold
        // 2 pages and the notification list 5 rows.
        Shadows.shadowOf(home).clickMenuItem(3);
        idle();
        home.onBackPressed();
        idle();
        Fragment pesan = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(pesan instanceof FragmentPesan);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp)).getAdapter().getCount());
        assertEquals(5, list(pesan, 0).getCount());
    }
}
