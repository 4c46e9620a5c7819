/*
 * Robolectric tests of police reports: the home tile's RecyclerView list, its six-field
 * SearchLPFilter, paging on scroll, the LapPolisiDetail screen and the Search screen's ListView.
 * The filter helper waits for the host to open the filter, types the pipe-separated terms into the
 * fields in IDS order, presses cari and returns RESULT_OK. It then waits until both loaders are
 * hidden. The row helper scrolls a row into view before reading it, because only bound rows exist.
 * The detail tests check documents, investigators, the phone call permission path and opening a
 * report by its number alone.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.LapPolisiDetail;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.Search;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.SearchLPFilter;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapPolisiModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Police reports: the home tile's list with its filter and paging, the search screen and the detail. */
public class LapPolisiTest extends AppTest {
    /**
     * The field order here matches the order of the pipe-separated terms taken by filter.
     */
    private static final int[] IDS = {R.id.no_lp, R.id.pelapor_korban, R.id.korban, R.id.saksi, R.id.terlapor, R.id.tersangka};
    private MainAct home;
    private RecyclerView list;

    private void openTile() {
        home = login("budi", "budi123");
        home.findViewById(R.id.lap_polisi).performClick();
        idle();
        list = home.findViewById(R.id.list_lap_polisi);
    }

    /** The filter screen the host opened, started with the host's request. */
    private static IntentForResult opened(Activity host) {
        // A one-element array lets the lambda keep the result. Each poll takes the next recorded
        // start, so earlier starts of other screens are passed over until the filter appears.
        IntentForResult[] r = new IntentForResult[1];
        waitFor(() -> (r[0] = shadowOf(host).getNextStartedActivityForResult()) != null
                && r[0].intent.getComponent().getClassName().equals(SearchLPFilter.class.getName()));
        return r[0];
    }

    /** Fills the filter the host opened with "nolp|pelapor|korban|saksi|terlapor|tersangka", presses cari, hands the result back. */
    private static void filter(Activity host, String terms) {
        IntentForResult r = opened(host);
        SearchLPFilter f = Robolectric.buildActivity(SearchLPFilter.class, r.intent).setup().get();
        // Appending five pipes and splitting with limit -1 always gives at least six parts. For
        // example, "|andi wijaya" becomes "", "andi wijaya" and five empty strings, so every field
        // is typed, even with "".
        String[] t = (terms + "|||||").split("\\|", -1);
        for (int i = 0; i < 6; i++) type(f, IDS[i], t[i]);
        f.findViewById(R.id.cari).performClick();
        // Hands back RESULT_OK whatever result code the filter screen itself set.
        shadowOf(host).receiveResult(r.intent, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        waitLoaded(host);
    }

    private static void waitLoaded(Activity a) {
        waitFor(() -> a.findViewById(R.id.loader).getVisibility() == View.GONE && a.findViewById(R.id.bottom_loader).getVisibility() == View.GONE);
    }

    private View row(int i) {
        // A RecyclerView binds only rows on screen, so the row is scrolled to and the looper idled
        // before its view holder is asked for. Scrolling near the end can also start the next page
        // load.
        list.scrollToPosition(i);
        idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString().trim(); }

    private static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

    private static LapPolisiDetail detail(Intent intent) {
        LapPolisiDetail d = Robolectric.buildActivity(LapPolisiDetail.class, intent).setup().get();
        waitFor(() -> d.findViewById(R.id.loader).getVisibility() == View.GONE);
        // After the loader hides, the main looper is advanced 700 ms so work the detail posts with
        // a delay has run before any field is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return d;
    }

    @Test
    public void reporterSearchFromHomeOpensReport() {
        openTile();
        filter(home, "|andi wijaya");
        assertEquals(3, list.getAdapter().getItemCount());
        // The string "149" supplies the third digit, so the expected prefixes are LP/101/, LP/104/
        // and LP/109/.
        for (int i = 0; i < 3; i++) assertEquals("LP/10" + "149".charAt(i) + "/", text(row(i), R.id.no).substring(0, 7));
        // Row 1 is LP/104, whose detail is checked below.
        row(1).performClick();
        LapPolisiDetail d = detail(nextStarted(home));
        assertEquals("LP/104/I/2019/PMJ/Dit Krimum 20-01-2019 PENGGELAPAN KUHP Dit Krimum Polda Metro Jaya STATUS SIDIK",
                String.join(" ", text(d, R.id.no), text(d, R.id.tgl), text(d, R.id.perkara), text(d, R.id.perkaraUU), text(d, R.id.satker), text(d, R.id.status)));
        assertEquals("Andi Wijaya|Andi Wijaya|Doni Saputra|Yusuf Maulana|Doni Saputra", String.join("|", text(d, R.id.nama_pelapor),
                text(d, R.id.nama_korban), text(d, R.id.nama_terlapor), text(d, R.id.nama_saksi), text(d, R.id.nama_tersangka)));
        assertEquals("Penggelapan mobil rental oleh penyewa.", text(d, R.id.description));
        assertEquals("9 / 27", text(d, R.id.speedView));
        ViewGroup docs = d.findViewById(R.id.dokumens), sidik = d.findViewById(R.id.petugases);
        // The documents container alternates a header row with a nama_form text (children 0 and 2)
        // and a row with that document's number and date (children 1 and 3).
        assertEquals("1 SPDP|SPDP/20/I/2019 2019-01-22|2 SPRIN SIDIK|SPRIN.SIDIK/21/I/2019 2019-01-21", String.join("|",
                text(docs.getChildAt(0), R.id.nama_form), text(docs.getChildAt(1), R.id.dokumen_nomer) + " " + text(docs.getChildAt(1), R.id.dokumen_tanggal),
                text(docs.getChildAt(2), R.id.nama_form), text(docs.getChildAt(3), R.id.dokumen_nomer) + " " + text(docs.getChildAt(3), R.id.dokumen_tanggal)));
        assertEquals(1, sidik.getChildCount());
        assertEquals("1 Budi Santoso", text(sidik, R.id.petugas_nyidik));
        // Without CALL_PHONE granted, the tap only shows the denial toast. Once the permission is
        // granted, it starts ACTION_CALL with the investigator's tel: number.
        sidik.findViewById(R.id.phone).performClick();
        assertEquals("Phone Permission Denied", latestToast());
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        sidik.findViewById(R.id.phone).performClick();
        Intent call = nextStarted(d);
        assertEquals(Intent.ACTION_CALL + " tel:081234567804", call.getAction() + " " + call.getData());
    }

    @Test
    public void scrollLoadsNextPageAndStopsAtTheEnd() {
        openTile();
        filter(home, "");
        assertEquals(10, list.getAdapter().getItemCount());
        // Binding row 9, the last of the first page, loads the next page up to 14 rows. Binding
        // row 13 afterwards loads nothing more.
        row(9);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        waitLoaded(home);
        assertEquals("LP/111/III/2019/PMJ/Dit Narkoba", text(row(10), R.id.no));
        row(13);
        waitLoaded(home);
        assertEquals(14, list.getAdapter().getItemCount());
        // every row, bound again while scrolling, opens its own report
        for (int i = 13; i >= 0; i--) {
            View v = row(i);
            v.performClick();
            assertEquals(text(v, R.id.no), ((LapPolisiModel) nextStarted(home).getSerializableExtra("lapPol")).getNomorLp());
        }
        assertEquals(View.GONE, home.getEmpty().getVisibility());
    }

    @Test
    public void eachFilterTermNarrowsTheListAndReopensFilled() {
        openTile();
        // Each case holds six terms, then the expected number prefix after the last pipe. An empty
        // prefix means no rows. For example, "|||Ahmad Fauzi|||LP/105" fills only saksi and
        // expects one row starting "LP/105".
        String[] cases = {"lp/113||||||LP/113", "|Teguh|||||LP/114", "||pt maju||||LP/107", "|||Ahmad Fauzi|||LP/105", "||||robert||LP/110",
                "|||||SAMSUL|LP/111", "|andi||||doni|LP/104", "LP|andi|andi|slamet|tono|tidak ada|"};
        for (String c : cases) {
            // On the first case the filter is already open from the tile tap, so it is skipped by
            // reference comparison with cases[0].
            if (c != cases[0]) home.findViewById(R.id.filter).performClick();
            filter(home, c);
            String want = c.substring(c.lastIndexOf('|') + 1);
            assertEquals(c, want.isEmpty() ? 0 : 1, list.getAdapter().getItemCount());
            if (!want.isEmpty()) assertEquals(want, text(row(0), R.id.no).substring(0, 6));
        }
        assertEquals(View.VISIBLE, home.getEmpty().getVisibility());
        home.findViewById(R.id.filter).performClick();
        SearchLPFilter f = Robolectric.buildActivity(SearchLPFilter.class, opened(home).intent).setup().get();
        // The reopened filter shows the last case's terms. Splitting without a limit drops only
        // the trailing empty part, leaving exactly the six terms.
        for (int i = 0; i < 6; i++) assertEquals(cases[7].split("\\|")[i], text(f, IDS[i]));
    }

    @Test
    public void opensByReportNumberAlone() {
        // Opened with only a noLp extra, the detail loads that report, with its gauge text and six
        // document rows.
        LapPolisiDetail d = detail(new Intent().putExtra("noLp", "LP/105/II/2019/PMJ/Dit Krimum"));
        assertEquals("LP/105/II/2019/PMJ/Dit Krimum", text(d, R.id.no));
        assertEquals("24 / 27", text(d, R.id.speedView));
        assertEquals(6, ((ViewGroup) d.findViewById(R.id.dokumens)).getChildCount());
        // An unknown number shows the empty view and hides the scroll view.
        d = detail(new Intent().putExtra("noLp", "LP/999/XII/2019"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void searchScreenFindsPagesAndOpensReports() {
        Search s = Robolectric.buildActivity(Search.class, new Intent().putExtra("search_what", Search.SEARCH_LAPORAN_POLICE)).setup().get();
        ListView lv = s.findViewById(R.id.search_result);
        // The fifth term is terlapor, and it matches a single report.
        filter(s, "||||gilang");
        assertEquals(1, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(0);
        assertEquals("LP/105/II/2019/PMJ/Dit Krimum", ((LapPolisiModel) nextStarted(s).getSerializableExtra("lapPol")).getNomorLp());
        s.findViewById(R.id.filter).performClick();
        filter(s, "");
        assertEquals(10, lv.getAdapter().getCount());
        // The Search screen's ListView is paged by selecting row 9 and sending the idle scroll
        // state through the shadow's scroll listener, which grows the list from 10 to 14.
        lv.setSelection(9);
        idle();
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> lv.getAdapter().getCount() == 14);
        waitLoaded(s);
        s.findViewById(R.id.filter).performClick();
        // A terlapor term that matches nothing shows the Search screen's empty view.
        filter(s, "||||tidak ada");
        assertEquals(View.VISIBLE, s.findViewById(R.id.empty).getVisibility());
    }
}
