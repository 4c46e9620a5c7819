/*
 * Walks director and flow-officer dispositions through the real screens: wait for the badge on
 * menu item 7, open the inbox list, click a row's button, build the started screen by hand and
 * hand its result back to home. Static helpers wrap those steps. badge reads a freshly built menu,
 * inbox opens the section, click captures the started screen, handBack delivers results, and
 * showAll forces a tall layout so paging loads every row. Several tests then check the backend
 * directly, either by querying another unit's list or by reading the saved PDF, so an action is
 * proved stored, not just removed from the list.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DisposisiDetailDir;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DisposisiDetailDir100;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DisposisiDetailDir100Catatan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DisposisiDetailPDF;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment.ListDisposisi;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasuk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Dispositions of a DIREKTUR and a DIREKTUR_FLOW_100%: inbox, dispose, forward, admin note, report PDF. */
public class DisposisiDirekturTest extends AppTest {

    /** The count on the home screen's disposition item, or -1 while the item is hidden. */
    static int badge(MainAct home) {
        // A new RoboMenu is filled by home's own onCreateOptionsMenu on each call, so it reflects
        // the current count; every non-digit is stripped from the title, so a title ending "(13)"
        // gives 13.
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        return menu.findItem(7).isVisible() ? Integer.parseInt(menu.findItem(7).getTitle().toString().replaceAll("\\D", "")) : -1;
    }

    /** Waits for the unread count, opens the disposition section and waits for its list. */
    static ListView inbox(MainAct home, int rows) {
        // The count arrives from a request after login, so it is awaited before the item is
        // clicked.
        waitFor(() -> badge(home) > 0);
        Shadows.shadowOf(home).clickMenuItem(7);
        idle();
        ListView lv = home.findViewById(R.id.lv);
        // The loader hides once the first page has come back; rows is that page's size, not the
        // total.
        waitFor(() -> home.getLoader().getVisibility() == View.GONE);
        assertEquals(rows, lv.getAdapter().getCount());
        return lv;
    }

    /** Clicks a button of a row and returns the screen it starts. */
    static Intent click(MainAct home, ListView lv, int row, int button) {
        while (nextStarted(home) != null) ;
        // getView builds a fresh row for the position; clicking its button starts a screen, taken
        // as the next started activity after the loop above has thrown away earlier ones.
        lv.getAdapter().getView(row, null, lv).findViewById(button).performClick();
        return nextStarted(home);
    }

    /** Hands a finished screen's result back to the home screen. */
    static void handBack(MainAct home, Intent started, Activity screen) {
        ShadowActivity s = Shadows.shadowOf(screen);
        // Robolectric does not deliver results between separate activities, so the screen's result
        // code and intent are passed to home with the intent that started it.
        Shadows.shadowOf(home).receiveResult(started, s.getResultCode(), s.getResultIntent());
    }

    /** Lays the whole list out, so that its last row shows, and waits until the pages it asks for give the rows. */
    static void showAll(MainAct home, ListView lv, int rows) {
        // A 480 by 99999 pixel layout makes every row visible, which triggers the list's
        // end-of-list paging; waitFor holds until the count equals rows and the bottom loader is
        // hidden.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(99999, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 99999);
        waitFor(() -> lv.getAdapter().getCount() == rows && home.getBottom_loader().getVisibility() == View.GONE);
    }

    static String no(ListView lv, int row) {
        return ((LPMasuk) lv.getAdapter().getItem(row)).getNo_lp();
    }

    @Test
    public void scrollingShowsEveryWaitingReportOnce() {
        // Ten more reports for unit 10 make 13; the first page gives 10 rows and the next 3, and a
        // set of numbers as large as the count shows that no row repeats.
        for (int i = 0; i < 10; i++)
            server.addWaitingReport(10);
        MainAct home = login("direktur", "direktur123");
        waitFor(() -> badge(home) == 13);
        ListView lv = inbox(home, 10);
        showAll(home, lv, 13);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < lv.getCount(); i++)
            shown.add(no(lv, i));
        assertEquals(13, lv.getCount());
        assertEquals(13, shown.size());
    }

    @Test
    public void inboxListsWaitingReportsAfterTokenRefresh() {
        MainAct home = login("direktur", "direktur123");
        App app = (App) home.getApplication();
        ListView lv = inbox(home, 3);
        assertEquals(3, badge(home));
        assertEquals("LP/101/I/2019/PMJ/Dit Krimum", no(lv, 0));
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("PENGANIAYAAN", ((TextView) row.findViewById(R.id.Jenis)).getText().toString());
        // A DIREKTUR row hides the admin-note button.
        assertEquals(View.GONE, row.findViewById(R.id.lihat_cat_admin).getVisibility());
        // the portal's token was posted back, so the login answered with its session cookie
        waitFor(() -> !app.getRequestVerificationToken().isEmpty() && app.getCookies(Func.COOKIESFILE).contains(".AspNet.ApplicationCookie="));
    }

    @Test
    public void disposingRemovesReportFromInboxAndServer() {
        MainAct home = login("direktur", "direktur123");
        ListView lv = inbox(home, 3);
        Intent started = click(home, lv, 0, R.id.disposisi);
        DisposisiDetailDir screen = Robolectric.buildActivity(DisposisiDetailDir.class, started).setup().get();
        // The screen opens filled with the report's note and the caption for the director's unit.
        assertEquals("Mohon arahan pimpinan", ((TextView) screen.findViewById(R.id.catatan)).getText().toString());
        assertEquals(home.getString(R.string.disposisi_dirreskrimum), ((TextView) screen.findViewById(R.id.disposisi_caption)).getText().toString());
        type(screen, R.id.disposisi, "Segera lidik");
        screen.findViewById(R.id.kirim).performClick();
        // Sending is asynchronous, so the test waits for the screen to finish.
        waitFor(screen::isFinishing);
        assertEquals(home.getString(R.string.disposisi_post_berhasil), latestToast());
        handBack(home, started, screen);
        // Handing the result back drops the row locally and lowers the badge to 2.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("LP/102/I/2019/PMJ/Dit Krimum", no(lv, 0));
        assertEquals(2, badge(home));
        // Leaving and reopening the section reloads from the server, and 2 rows prove the disposal
        // was stored there.
        home.getSupportFragmentManager().popBackStackImmediate();
        inbox(home, 2);
    }

    @Test
    public void emptyOrStaleDispositionIsRefused() {
        MainAct home = login("direktur", "direktur123");
        ListView lv = inbox(home, 3);
        Intent started = click(home, lv, 0, R.id.disposisi);
        DisposisiDetailDir screen = Robolectric.buildActivity(DisposisiDetailDir.class, started).setup().get();
        // Text of only spaces counts as empty: a toast appears and the send button stays enabled.
        type(screen, R.id.disposisi, "   ");
        screen.findViewById(R.id.kirim).performClick();
        assertEquals(home.getString(R.string.edittext_kosong), latestToast());
        assertTrue(screen.findViewById(R.id.kirim).isEnabled());
        // a report disposed of meanwhile (another device) is not answered "{}": the screen stays open
        DisposisiDetailDir other = Robolectric.buildActivity(DisposisiDetailDir.class, started).setup().get();
        // A second screen disposes of the same report first, so the first screen's send is then
        // refused: the button is re-enabled, the screen stays open and no result is set.
        type(other, R.id.disposisi, "Lanjutkan");
        other.findViewById(R.id.kirim).performClick();
        waitFor(other::isFinishing);
        type(screen, R.id.disposisi, "Lanjutkan");
        screen.findViewById(R.id.kirim).performClick();
        waitFor(() -> screen.findViewById(R.id.kirim).isEnabled());
        assertFalse(screen.isFinishing());
        assertNull(Shadows.shadowOf(screen).getResultIntent());
    }

    @Test
    public void reportPdfOpens() throws Exception {
        MainAct home = login("direktur", "direktur123");
        ListView lv = inbox(home, 3);
        Intent started = click(home, lv, 1, R.id.lihat);
        assertEquals(DisposisiDetailPDF.class.getName(), started.getComponent().getClassName());
        DisposisiDetailPDF screen = Robolectric.buildActivity(DisposisiDetailPDF.class, started).setup().get();
        TextView pdf = screen.findViewById(R.id.pdfView);
        waitFor(() -> pdf.getText().length() > 0);
        // The file name is the report number with its slashes removed, so "LP/102/I/2019/PMJ/Dit
        // Krimum" gives "LP102I2019PMJDit Krimum.pdf" in the cache folder ePenyidikan.
        File file = new File(screen.getCacheDir(), "ePenyidikan/LP102I2019PMJDit Krimum.pdf");
        // ISO_8859_1 maps every byte to one character, so the binary file can be searched as text.
        String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(body.startsWith("%PDF"));
        assertTrue(body.contains("MODEL B") && body.contains("Nomor: LP/102/I/2019/PMJ/Dit Krimum"));
        assertEquals("LP/102/I/2019/PMJ/Dit Krimum", screen.getSupportActionBar().getTitle());
        // a report the server has no PDF for shows the empty view
        LPMasuk gone = new LPMasuk();
        // Id 999 is not on the server; once the loader hides, the empty view must be showing.
        gone.setId(999);
        gone.setNo_lp("LP/999");
        DisposisiDetailPDF failed = Robolectric.buildActivity(DisposisiDetailPDF.class, new Intent().putExtra("disposisi", gone)).setup().get();
        waitFor(() -> failed.findViewById(R.id.loader).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, failed.getEmpty().getVisibility());
    }

    @Test
    public void officerOfAnotherTypeGetsNoList() {
        MainAct home = login("budi", "budi123");
        ((App) home.getApplication()).getPolice().setPersonalType("PENYIDIK");
        // The section is opened directly with the PENYIDIK type, and the list ends up with no
        // adapter.
        home.getFragment(ListDisposisi.newInstance(10, "PENYIDIK"), "");
        waitFor(() -> home.getLoader().getVisibility() == View.GONE);
        assertNull(((ListView) home.findViewById(R.id.lv)).getAdapter());
    }

    @Test
    public void forwardingWithSidikSendsReportToChosenRecipient() throws Exception {
        MainAct home = login("wadir", "wadir123");
        App app = (App) home.getApplication();
        ListView lv = inbox(home, 2);
        assertEquals("LP/108/II/2019/PMJ/Dit Krimsus", no(lv, 0));
        // For this flow officer the admin-note button shows, and it opens the note stored with the
        // report.
        Intent note = click(home, lv, 0, R.id.lihat_cat_admin);
        DisposisiDetailDir100Catatan cat = Robolectric.buildActivity(DisposisiDetailDir100Catatan.class, note).setup().get();
        assertEquals("Segera diproses", ((TextView) cat.findViewById(R.id.catatan)).getText().toString());

        // The recipient list depends on the officer's details, which load after login.
        waitFor(() -> app.getPolice().getDetails() != null);
        Intent started = click(home, lv, 0, R.id.disposisi);
        DisposisiDetailDir100 screen = Robolectric.buildActivity(DisposisiDetailDir100.class, started).setup().get();
        Spinner kepada = screen.findViewById(R.id.kepada);
        waitFor(() -> kepada.getAdapter() != null);
        // Three entries; each recipient is shown as a unit and a name separated by a newline.
        assertEquals(3, kepada.getAdapter().getCount());
        assertEquals("KASUBDIT I DITRESKRIMSUS\nJoko Susilo", kepada.getAdapter().getItem(1));
        kepada.setSelection(1);
        ((RadioButton) screen.findViewById(R.id.penyidik)).setChecked(true);
        type(screen, R.id.perihal, "Penyidikan penipuan daring");
        type(screen, R.id.catatan, "Tindak lanjuti");
        screen.findViewById(R.id.kirim).performClick();
        waitFor(screen::isFinishing);
        handBack(home, started, screen);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(1, badge(home));
        // the report now waits at the chosen officer's unit (21), as SIDIK
        GetJson at21 = new GetJson(Func.URL_GET_DISPOSISI_DIREKTUR100.replace("##LOKASIID##", "21").replace("##PAGES##", "0"), home, false, "", "");
        JSONArray data = ((JSONObject) at21.GoGetJson()).getJSONArray("Data");
        assertEquals(1, data.length());
        assertEquals("LP/108/II/2019/PMJ/Dit Krimsus", data.getJSONObject(0).getString("NomorLp"));
        assertEquals("SIDIK", data.getJSONObject(0).getString("PutusanTindakLanjutPimpinan"));
        assertEquals("Penyidikan penipuan daring", data.getJSONObject(0).getString("Perihal"));
    }

    @Test
    public void forwardIsRefusedUntilDecisionRecipientAndTextAreGiven() {
        MainAct home = login("wadir", "wadir123");
        App app = (App) home.getApplication();
        ListView lv = inbox(home, 2);
        waitFor(() -> app.getPolice().getDetails() != null);
        DisposisiDetailDir100 screen = Robolectric.buildActivity(DisposisiDetailDir100.class, click(home, lv, 1, R.id.disposisi)).setup().get();
        Spinner kepada = screen.findViewById(R.id.kepada);
        waitFor(() -> kepada.getAdapter() != null);
        RadioButton lidik = screen.findViewById(R.id.penyelidik), sidik = screen.findViewById(R.id.penyidik);
        View kirim = screen.findViewById(R.id.kirim);
        // Checks go in order: decision first, then recipient, then text; each refusal shows its
        // own toast.
        kirim.performClick();
        assertEquals(home.getString(R.string.LidikOrSidikIsi), latestToast());
        lidik.setChecked(true);
        // The two radios are exclusive, so checking SIDIK clears LIDIK.
        sidik.setChecked(true);
        assertFalse(lidik.isChecked());
        kirim.performClick();
        assertEquals(home.getString(R.string.pilih_tujuan), latestToast());
        kepada.setSelection(2);
        type(screen, R.id.catatan, "Catatan");
        kirim.performClick();
        // The note is filled but the subject is left empty, which is still refused as empty text.
        assertEquals(home.getString(R.string.edittext_kosong), latestToast());
        assertTrue(kirim.isEnabled());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void flowInboxLoadsNextPageAtListEnd() {
        for (int i = 0; i < 10; i++)
            server.addWaitingReport(11);
        MainAct home = login("wadir", "wadir123");
        waitFor(() -> badge(home) == 12);
        ListView lv = inbox(home, 10);
        showAll(home, lv, 12);
        assertEquals("LP/108/II/2019/PMJ/Dit Krimsus", no(lv, 10));
        assertEquals("LP/107/II/2019/PMJ/Dit Krimsus", no(lv, 11));
    }
}
