/*
 * Drives personnel search and an officer's profile through Robolectric-built activities and checks
 * list contents, rendered rows and the intents each screen starts. The helpers build on one
 * another. searchHome logs in and taps the search tile. search takes the SearchPoliceFilter
 * request the home screen queued, fills that screen and feeds its result back to home. profile
 * taps the first search result and builds PoliceProfile from the intent home started. Each helper
 * reads an activity that the step before it queued, so they must run in that order.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.*;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;

/** Personnel search (home tile and Cari tile), an officer's profile, its cases and documents. */
public class PersonelTest extends AppTest {

    /**
     * A missing id makes findViewById return null and the call throw a NullPointerException. A
     * view that is not a TextView throws a ClassCastException.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches from the window's decor view so that activities share the View overload also
        // used for adapter rows.
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Joins each item's getNama with a trailing ';', so two officers give "A;B;" and an empty
     * adapter gives "". Every item must be a Police.
     */
    private static String names(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            b.append(((Police) list.getAdapter().getItem(i)).getNama()).append(';');
        return b.toString();
    }

    /** Fills the filter screen the home list opened, hands its result back and waits for the list. */
    private static ListView search(MainAct home, String nama, String nrp) {
        // The home screen has already started the filter for a result, from the tile or from the
        // filter button. The request is read first because its intent is needed again for
        // receiveResult.
        ShadowActivity.IntentForResult f = Shadows.shadowOf(home).getNextStartedActivityForResult();
        nextStarted(home);
        // The filter is built from the request's own intent, so it starts with whatever nama and
        // nrp home passed in.
        SearchPoliceFilter filter = Robolectric.buildActivity(SearchPoliceFilter.class, f.intent).setup().get();
        type(filter, R.id.nama, nama);
        type(filter, R.id.NRP, nrp);
        filter.findViewById(R.id.cari).performClick();
        // The filter must finish on cari; if it refused the input, the test fails here before any
        // result is delivered.
        assertTrue(filter.isFinishing());
        // Home only learns the new query from this RESULT_OK delivery of the filter's result
        // intent.
        Shadows.shadowOf(home).receiveResult(f.intent, Activity.RESULT_OK, Shadows.shadowOf(filter).getResultIntent());
        // The loader becomes GONE once the search has finished, so the list is read only after
        // that.
        waitFor(() -> home.getLoader().getVisibility() == View.GONE);
        return home.findViewById(R.id.list);
    }

    private static MainAct searchHome() {
        MainAct home = login("budi", "budi123");
        // After the tile click, idle runs the pending fragment work, including the filter request
        // that search reads.
        home.findViewById(R.id.penc_data).performClick();
        idle();
        return home;
    }

    private static PoliceProfile profile(String nrp) {
        MainAct home = searchHome();
        // Searching by NRP alone leaves the matching officer at position 0, which is then tapped.
        search(home, "", nrp).performItemClick(null, 0, 0);
        PoliceProfile p = Robolectric.buildActivity(PoliceProfile.class, nextStarted(home)).setup().get();
        // Both counts read "--" until they are loaded. The profile is returned only once neither
        // does.
        waitFor(() -> !text(p, R.id.countPerkara).equals("--") && !text(p, R.id.countDokument).equals("--"));
        return p;
    }

    @Test
    public void homeTileSearchesByNameAndByNrp() {
        MainAct home = searchHome();
        // "sa" matches two officers, and they appear in this order.
        assertEquals("Budi Santoso;Agus Salim;", names(search(home, "sa", "")));
        home.findViewById(R.id.filter).performClick();
        ListView list = search(home, "", "80051234");
        assertEquals("Budi Santoso;", names(list));
        // Passing a null convertView makes the adapter build a fresh row for the first result.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("80051234", text(row, R.id.nrp));
        assertEquals("BRIGADIR POLISI KEPALA", text(row, R.id.pangkat));
        // a search given while the last one loads replaces it
        home.findViewById(R.id.filter).performClick();
        LapInfoTest.answer(home, new Intent().putExtra("nama", "sa").putExtra("nrp", ""));
        home.findViewById(R.id.filter).performClick();
        LapInfoTest.answer(home, new Intent().putExtra("nama", "").putExtra("nrp", "85061122"));
        // Only the officer of the later NRP query may remain in the list. Rows from the earlier
        // "sa" query must be neither kept nor appended.
        LapInfoTest.settle(home);
        assertEquals("Siti Rahmawati;", names(list));
    }

    @Test
    public void blankSearchIsRefusedOrKeepsThePreviousOne() {
        MainAct home = searchHome();
        // A name of a single space counts as blank: no rows are listed and the empty view is
        // shown.
        ListView list = search(home, " ", "");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.getEmpty().getVisibility());
        home.findViewById(R.id.filter).performClick();
        assertEquals("Budi Santoso;Agus Salim;", names(search(home, "sa", "")));
        home.findViewById(R.id.filter).performClick();
        // With both fields empty, the "sa" results stay in place instead of being cleared.
        assertEquals("Budi Santoso;Agus Salim;", names(search(home, "", "")));
    }

    @Test
    public void filterTakesNameOrNrp() {
        // Touch mode makes requestFocus behave as on a touched screen. The NRP field refuses focus
        // while nama holds text and accepts it once nama is cleared.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        SearchPoliceFilter f = Robolectric.buildActivity(SearchPoliceFilter.class,
                new Intent().putExtra("nama", "sa").putExtra("nrp", "")).setup().get();
        View nrp = f.findViewById(R.id.NRP);
        nrp.requestFocus();
        assertFalse(nrp.hasFocus());
        type(f, R.id.nama, "");
        nrp.requestFocus();
        assertTrue(nrp.hasFocus());
    }

    @Test
    public void profileShowsRanksAndCountsThatOpenDocumentsAndCases() {
        PoliceProfile p = profile("80051234");
        assertEquals("80051234", text(p, R.id.nrp));
        assertEquals("Dit Krimum Polda Metro Jaya", text(p, R.id.satker));
        assertEquals("Dit Krimum Polda Metro Jaya", text(p, R.id.rankWilLevel1));
        assertEquals("dari 3 personil", text(p, R.id.rankfromLevel1));
        assertEquals("dari 9 personil", text(p, R.id.rankfromLevel4));
        // The whole level-2 rank row is hidden through the parent of rankLevel2.
        assertEquals(View.GONE, ((View) p.findViewById(R.id.rankLevel2).getParent()).getVisibility());
        assertEquals("6", text(p, R.id.countPerkara));
        assertEquals("9", text(p, R.id.countDokument));

        ((View) p.findViewById(R.id.countDokument).getParent()).performClick();
        PolicePersonalDokumen docs = Robolectric.buildActivity(PolicePersonalDokumen.class, nextStarted(p)).setup().get();
        ListView dl = docs.findViewById(R.id.listPerkara);
        View d0 = dl.getAdapter().getView(0, null, dl);
        assertEquals(3, dl.getAdapter().getCount());
        // Joins the first row's type and number with a space, e.g. "PENYIDIKAN" and "7".
        assertEquals("PENYIDIKAN 7", text(d0, R.id.jenis_dokumen_mindik) + " " + text(d0, R.id.jumlah));
        // Started without extras, PolicePersonalDokumen finishes at once.
        assertTrue(Robolectric.buildActivity(PolicePersonalDokumen.class, new Intent()).setup().get().isFinishing());

        ((View) p.findViewById(R.id.countPerkara).getParent()).performClick();
        PolicePerkaras cases = Robolectric.buildActivity(PolicePerkaras.class, nextStarted(p)).setup().get();
        ListView cl = cases.findViewById(R.id.listPerkara);
        assertEquals(6, cl.getAdapter().getCount());
        assertEquals("1 Dokumen", text(cl.getAdapter().getView(0, null, cl), R.id.count_dokumen));
        cl.performItemClick(null, 0, 0);
        Intent open = nextStarted(cases);
        assertEquals("LP/101/I/2019/PMJ/Dit Krimum", open.getStringExtra("noLp"));
        LapPolisiDetail lp = Robolectric.buildActivity(LapPolisiDetail.class, open).setup().get();
        // LapPolisiDetail fills in asynchronously. The no view is checked for null before its text
        // is read.
        waitFor(() -> lp.findViewById(R.id.no) != null && text(lp, R.id.no).equals("LP/101/I/2019/PMJ/Dit Krimum"));
    }

    @Test
    public void callNeedsPhonePermission() {
        PoliceProfile p = profile("80051234");
        p.findViewById(R.id.nope).performClick();
        // Without CALL_PHONE the tap only shows a toast and starts nothing. After the grant, the
        // same tap starts ACTION_CALL with the officer's tel: URI.
        assertEquals("Phone Permission Denied", latestToast());
        assertNull(nextStarted(p));
        Shadows.shadowOf(p.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        p.findViewById(R.id.nope).performClick();
        Intent call = nextStarted(p);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:081234567804", call.getDataString());
    }

    @Test
    public void zeroCountsOpenNothing() {
        // Officer 68050123 has no cases and no documents. Tapping either zero count starts
        // nothing.
        PoliceProfile p = profile("68050123");
        assertEquals("0", text(p, R.id.countPerkara));
        assertEquals("0", text(p, R.id.countDokument));
        ((View) p.findViewById(R.id.countPerkara).getParent()).performClick();
        ((View) p.findViewById(R.id.countDokument).getParent()).performClick();
        assertNull(nextStarted(p));
    }

    @Test
    public void cariTileSearchesFromToolbar() {
        MainAct home = login("budi", "budi123");
        // Menu item 1 opens the Cari section; StartTest shows its title as R.string.cari.
        Shadows.shadowOf(home).clickMenuItem(1);
        idle();
        home.findViewById(R.id.searh_data_personal).performClick();
        Intent open = nextStarted(home);
        // getIntExtra returns 0 when search_what is absent, so a match proves the tile set
        // SEARCH_POLICE.
        assertEquals(Search.SEARCH_POLICE, open.getIntExtra("search_what", 0));
        Search s = Robolectric.buildActivity(Search.class, open).setup().get();
        idle();
        // In this mode the query comes from the toolbar SearchView, so the filter button is
        // hidden.
        assertEquals(View.GONE, s.findViewById(R.id.filter).getVisibility());
        Toolbar bar = s.findViewById(R.id.toolbar);
        SearchView query = (SearchView) bar.getMenu().findItem(R.id.action_search).getActionView();
        // a query submitted while the last one loads gets its own rows alone
        query.setQuery("sa", true);
        query.setQuery("85061122", true);
        ListView list = s.findViewById(R.id.search_result);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("Siti Rahmawati;", names(list));
        list.performItemClick(null, 0, 0);
        Intent pro = nextStarted(s);
        assertEquals(PoliceProfile.class.getName(), pro.getComponent().getClassName());
        // The tapped row's Police is passed to PoliceProfile as the "police" extra; Siti
        // Rahmawati's personel ID is 305.
        assertEquals(305, ((Police) pro.getSerializableExtra("police")).getPersonelID());
    }
}
