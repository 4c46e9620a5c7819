/*
 * Tests the work-unit search opened by home menu item 4. openMenu logs in, opens the section and
 * runs the first search. search fills SearchSatkerFilter through LapInfoTest.confirm and waits
 * with settle. home and list are fields set by openMenu, so each test calls it before search or
 * row. Paging is exercised by scrolling the list to its end, and the unit detail by clicking a
 * row.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DetailSatker;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.SearchSatkerFilter;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.SatKer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static garlanix.penyidikan.com.e_manajemenpenyidikan.LapInfoTest.answer;
import static garlanix.penyidikan.com.e_manajemenpenyidikan.LapInfoTest.confirm;
import static garlanix.penyidikan.com.e_manajemenpenyidikan.LapInfoTest.scrollToEnd;
import static garlanix.penyidikan.com.e_manajemenpenyidikan.LapInfoTest.settle;
import static garlanix.penyidikan.com.e_manajemenpenyidikan.LapInfoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Work units: the search from the home menu, its pages and the unit's detail. */
public class SatkerTest extends AppTest {
    /**
     * Null until openMenu has run.
     */
    private MainAct home;
    private ListView list;

    private void search(String name) {
        // The lambda types the name into nama_satker on the filter screen before confirm hands its
        // result back.
        confirm(home, SearchSatkerFilter.class, f -> type(f, R.id.nama_satker, name));
        settle(home);
    }

    private void openMenu(String name) {
        home = login("budi", "budi123");
        Shadows.shadowOf(home).clickMenuItem(4);
        idle();
        list = home.findViewById(R.id.list_satker);
        search(name);
    }

    private SatKer row(int i) {
        return (SatKer) list.getAdapter().getItem(i);
    }

    @Test
    public void nameSearchListsMatchesAndPagesOn() {
        openMenu("polres");
        // The first page holds 10 rows. Two scrolls to the end give 11, so a scroll past the last
        // page adds no duplicate rows.
        assertEquals(10, list.getCount());
        scrollToEnd(home, list);
        scrollToEnd(home, list);
        assertEquals(11, list.getCount());
        for (int i = 0; i < 11; i++)
            assertTrue(row(i).getName().startsWith("Polres "));
        // a new search starts again from the first page
        home.findViewById(R.id.filter).performClick();
        search("depok");
        // A new query replaces the paged rows with its single match.
        assertEquals(1, list.getCount());
        assertEquals("Polres Depok", row(0).getName());
        // a search given while the last one loads replaces it
        home.findViewById(R.id.filter).performClick();
        answer(home, new Intent().putExtra("nama_satker", "polres"));
        home.findViewById(R.id.filter).performClick();
        answer(home, new Intent().putExtra("nama_satker", "depok"));
        settle(home);
        assertEquals(1, list.getCount());
        assertEquals("Polres Depok", row(0).getName());
    }

    @Test
    public void unitOpensWithItsCounts() {
        openMenu("dit krimum");
        assertEquals(1, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = nextStarted(home);
        assertEquals(DetailSatker.class.getName(), next.getComponent().getClassName());
        DetailSatker d = Robolectric.buildActivity(DetailSatker.class, next).setup().get();
        assertEquals("Dit Krimum Polda Metro Jaya", text(d, R.id.satker_nama));
        // The address parts are joined with line breaks.
        assertEquals("Jl. Jend. Gatot Subroto Kav. 55\nKelurahan Senayan\nKecamatan Kebayoran Baru\nJakarta Selatan", text(d, R.id.satker_alamat));
        assertEquals("DKI Jakarta", text(d, R.id.satker_provinsi));
        // Joins total, penyidik, penyidik pembantu and staff, e.g. 3, 3, 0 and 0.
        assertEquals("3 3 0 0", text(d, R.id.count_total_personel) + " " + text(d, R.id.count_penyidik) + " "
                + text(d, R.id.count_penyidik_pembantu) + " " + text(d, R.id.count_staff));
        // The document total arrives later. SP3, P21 and tahap 2 are read only once it shows 9.
        waitFor(() -> text(d, R.id.totaldok).equals("9"));
        assertEquals("0 2 1", text(d, R.id.count_sp3) + " " + text(d, R.id.count_p21) + " " + text(d, R.id.count_tahap2));
    }

    @Test
    public void noMatchShowsEmptyView() {
        // "Polres Bogor" matches nothing, so the list is empty and the empty view visible.
        openMenu("Polres Bogor");
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty).getVisibility());
    }
}
