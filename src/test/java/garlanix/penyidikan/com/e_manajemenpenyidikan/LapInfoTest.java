/*
 * Robolectric tests of information reports, opened both from the home tile and from the Search
 * screen. Each test fills the SearchLIFilter screen the host started for a result, hands the
 * result back and waits for the list to settle. It then checks the rows, the paging on scroll, the
 * date picker round trip, the empty view and the detail screen. The static helpers confirm,
 * settle, scrollToEnd and text stand in for the user and for the list's asynchronous page loads.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.CalenderPicker;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.LapInfoDetail;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.Search;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.SearchLIFilter;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Information reports: the home tile, the filter and its date picker, the list and its pages, the detail. */
public class LapInfoTest extends AppTest {
    private MainAct home;
    private ListView list;

    /** Runs the screen host started for a result as a user who fills it and taps "cari", and hands the result back. */
    static <T extends Activity> T confirm(Activity host, Class<T> screen, Consumer<T> fill) {
        // Takes the next activity the host started for a result and checks that it is the expected
        // screen class.
        Intent i = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), i.getComponent().getClassName());
        T f = Robolectric.buildActivity(screen, i).setup().get();
        fill.accept(f);
        f.findViewById(R.id.cari).performClick();
        // The result code and intent the screen set when cari was pressed are delivered to the
        // host as its activity result.
        Shadows.shadowOf(host).receiveResult(i, Shadows.shadowOf(f).getResultCode(), Shadows.shadowOf(f).getResultIntent());
        return f;
    }

    /** Hands the screen host started for a result this result at once, as a user quick to confirm. */
    static void answer(Activity host, Intent result) {
        // Delivers RESULT_OK with the given intent for the next start, without building the
        // started screen.
        Shadows.shadowOf(host).receiveResult(Shadows.shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    /** Waits until no page is loading, also none that the list asks for once laid out. */
    static void settle(Activity act) {
        // The wait runs twice because laying out the first page can make the list ask for another
        // page. The second pass waits for that page's loaders to hide as well.
        for (int k = 0; k < 2; k++)
            waitFor(() -> act.findViewById(R.id.loader).getVisibility() == View.GONE
                    && act.findViewById(R.id.bottom_loader).getVisibility() == View.GONE);
    }

    /** Scrolls to the last row and waits until the page it asks for has come. */
    static void scrollToEnd(Activity act, ListView lv) {
        // Selects the last row and idles so it is laid out. Robolectric does not scroll, so the
        // scroll-idle state (0) is fed straight to the listener kept in the list's private
        // mOnScrollListener field, and that triggers the next page.
        lv.setSelection(lv.getCount() - 1);
        idle();
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(lv, "mOnScrollListener")).onScrollStateChanged(lv, 0);
        settle(act);
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Logs in, taps the tile and idles so the filter start is recorded, confirms the filter and
     * waits for the list to load.
     */
    private void openTile(Consumer<SearchLIFilter> fill) {
        home = login("budi", "budi123");
        home.findViewById(R.id.lap_info).performClick();
        idle();
        confirm(home, SearchLIFilter.class, fill);
        list = home.findViewById(R.id.list_lap_info);
        settle(home);
    }

    private LapInfoModel row(int i) {
        return (LapInfoModel) list.getAdapter().getItem(i);
    }

    @Test
    public void unitSearchListsThatUnitAndOpensReport() {
        // The unit text is padded and lowercase, yet it still matches all four rows of that unit.
        openTile(f -> type(f, R.id.satker, " jakarta barat "));
        assertEquals(4, list.getCount());
        for (int i = 0; i < 4; i++)
            assertEquals("Polres Jakarta Barat", row(i).getDi());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = nextStarted(home);
        assertEquals(LapInfoDetail.class.getName(), next.getComponent().getClassName());
        LapInfoDetail d = Robolectric.buildActivity(LapInfoDetail.class, next).setup().get();
        assertEquals("LI/10/I/2019/Polres Jakarta Barat", text(d, R.id.no));
        // The detail shows the date as "17 Jan 2019" and the other fields of the first row's
        // report.
        assertEquals("17 Jan 2019", text(d, R.id.tgl));
        assertEquals("PENGGELAPAN", text(d, R.id.perkara));
        assertEquals("Polres Jakarta Barat", text(d, R.id.satker));
        assertEquals("LIDIK", text(d, R.id.status));
        assertEquals("Dewi Lestari", text(d, R.id.pembuat));
    }

    @Test
    public void pickedDateLandsInFieldAndNarrowsList() {
        openTile(f -> {
            f.findViewById(R.id.tanggal).performClick();
            Intent i = Shadows.shadowOf(f).getNextStartedActivityForResult().intent;
            CalenderPicker p = Robolectric.buildActivity(CalenderPicker.class, i).setup().get();
            ((DatePicker) p.findViewById(R.id.datePicker)).updateDate(2019, 1, 9);
            p.findViewById(R.id.pilih).performClick();
            Shadows.shadowOf(f).receiveResult(i, Shadows.shadowOf(p).getResultCode(), Shadows.shadowOf(p).getResultIntent());
            assertEquals("2019-02-09", text(f, R.id.tanggal));
            // the picker opens on the field's date; cancelling leaves the field alone
            f.findViewById(R.id.tanggal).performClick();
            i = Shadows.shadowOf(f).getNextStartedActivityForResult().intent;
            p = Robolectric.buildActivity(CalenderPicker.class, i).setup().get();
            DatePicker dp = p.findViewById(R.id.datePicker);
            // Reopening the picker shows month 1, the zero-based month of the field's date, so the
            // field value is read back into the picker.
            assertEquals("2019-1-9", dp.getYear() + "-" + dp.getMonth() + "-" + dp.getDayOfMonth());
            p.findViewById(R.id.batal).performClick();
            Shadows.shadowOf(f).receiveResult(i, Shadows.shadowOf(p).getResultCode(), Shadows.shadowOf(p).getResultIntent());
            assertEquals("2019-02-09", text(f, R.id.tanggal));
        });
        // Only one report carries the picked date.
        assertEquals(1, list.getCount());
        assertEquals("LI/11/II/2019/Polres Jakarta Barat", row(0).getNo());
    }

    @Test
    public void scrollingLoadsNextPageOnce() {
        openTile(f -> {});
        // The first page has 10 rows and one scroll brings the count to 19, with id 19 last. A
        // second scroll adds nothing, so no page is loaded twice.
        assertEquals(10, list.getCount());
        scrollToEnd(home, list);
        assertEquals(19, list.getCount());
        assertEquals(19, row(18).getId());
        scrollToEnd(home, list);
        assertEquals(19, list.getCount());
    }

    @Test
    public void termsCombineAndNoMatchShowsEmptyView() {
        openTile(f -> {
            type(f, R.id.pembuat, "budi");
            type(f, R.id.dugaan, "Pencurian");
        });
        // Both terms must hold at once, which leaves only the report with id 1.
        assertEquals(1, list.getCount());
        assertEquals(1, row(0).getId());
        home.findViewById(R.id.filter).performClick();
        // The reopened filter keeps the earlier pembuat term. Adding nomor LI/03 then matches
        // nothing, so the list empties and the empty view shows.
        confirm(home, SearchLIFilter.class, f -> {
            assertEquals("budi", text(f, R.id.pembuat));
            type(f, R.id.nomor, "LI/03");
        });
        settle(home);
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void searchScreenPagesWithTheSameFilter() {
        // The Search screen opens the filter itself for a result, so confirm can take it straight
        // away.
        Search s = Robolectric.buildActivity(Search.class,
                new Intent().putExtra("search_what", Search.SEARCH_LAPORAN_INFORMATION)).setup().get();
        confirm(s, SearchLIFilter.class, f -> type(f, R.id.satker, "Polres"));
        list = s.findViewById(R.id.search_result);
        settle(s);
        assertEquals(10, list.getCount());
        scrollToEnd(s, list);
        // The second page keeps the same satker filter, so all 14 rows still begin with "Polres".
        assertEquals(14, list.getCount());
        for (int i = 0; i < 14; i++)
            assertTrue(row(i).getDi().startsWith("Polres"));
        // The click passes child 0's view with position 13, and the started detail gets row 13's
        // model under "laporan", so the position picks the row.
        list.performItemClick(list.getChildAt(0), 13, 0);
        assertEquals(row(13).getNo(), ((LapInfoModel) nextStarted(s).getSerializableExtra("laporan")).getNo());
    }
}
