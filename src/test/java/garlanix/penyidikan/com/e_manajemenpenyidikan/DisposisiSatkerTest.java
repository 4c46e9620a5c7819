/*
 * Robolectric tests that log in as a unit admin and walk through the inbox of documents that still
 * lack a number. The tests check the rows and the badge, page through the inbox, submit a number,
 * and have an empty or already used number refused. Opening the inbox, reading the badge, clicking
 * a row button and handing a result back all go through static helpers from DisposisiDirekturTest.
 * The data comes from the server object inherited from AppTest. Every test starts with its own
 * login, so none depends on another having run first.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DisposisiDetailDirSatker;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DisposisiDetailPDF;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.LapPolisiDetail;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasukSatkerDirektorat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.HashSet;
import java.util.Set;

import static garlanix.penyidikan.com.e_manajemenpenyidikan.DisposisiDirekturTest.badge;
import static garlanix.penyidikan.com.e_manajemenpenyidikan.DisposisiDirekturTest.click;
import static garlanix.penyidikan.com.e_manajemenpenyidikan.DisposisiDirekturTest.handBack;
import static garlanix.penyidikan.com.e_manajemenpenyidikan.DisposisiDirekturTest.inbox;
import static garlanix.penyidikan.com.e_manajemenpenyidikan.DisposisiDirekturTest.showAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A unit admin (ADMINSATKERDIREKTORAT) fills in the numbers of report documents. */
public class DisposisiSatkerTest extends AppTest {

    /**
     * Depth-first search of a view tree for a TextView whose text equals the given string exactly.
     * It returns true at the first match and false when nothing in the subtree matches.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
            return true;
        // The loop condition checks instanceof again on each pass, so a leaf View ends the loop at
        // once and is never cast to ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text))
                return true;
        return false;
    }

    @Test
    public void listShowsDocumentsWaitingForNumber() {
        MainAct home = login("adminsatker", "admin123");
        // the unread count reaches the home screen for this type too
        ListView lv = inbox(home, 3);
        assertEquals(3, badge(home));
        // Asking the adapter for a fresh row, with no view to recycle, reads the bound texts
        // without depending on what the ListView has laid out.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("LP/111/III/2019/PMJ/Dit Narkoba (BAP)", ((TextView) row.findViewById(R.id.no_lp)).getText().toString());
        assertEquals("80051234\nBudi Santoso", ((TextView) row.findViewById(R.id.dibuat_oleh)).getText().toString());
        assertEquals(home.getString(R.string.isi_nomer), ((Button) row.findViewById(R.id.disposisi)).getText().toString());
        // Clicking row 2's lihat button only yields the intent. The test builds the PDF screen
        // from it itself, because Robolectric does not launch started activities.
        Intent pdf = click(home, lv, 2, R.id.lihat);
        DisposisiDetailPDF screen = Robolectric.buildActivity(DisposisiDetailPDF.class, pdf).setup().get();
        // A non-empty pdfView text marks the load as finished, and only then is the title read.
        waitFor(() -> ((TextView) screen.findViewById(R.id.pdfView)).getText().length() > 0);
        assertEquals("LP/110/III/2019/PMJ/Dit Narkoba", screen.getSupportActionBar().getTitle());
    }

    @Test
    public void scrollingShowsEveryDocumentOnce() {
        // Ten added documents plus the three seeded ones give the badge total of 13 waited for
        // below.
        for (int i = 0; i < 10; i++)
            server.addUnnumberedDocument(12);
        MainAct home = login("adminsatker", "admin123");
        waitFor(() -> badge(home) == 13);
        ListView lv = inbox(home, 10);
        showAll(home, lv, 13);
        // Collecting the ids in a set catches a page delivered twice: the row count could still
        // reach 13 while the set holds fewer ids.
        Set<Integer> shown = new HashSet<>();
        for (int i = 0; i < lv.getCount(); i++)
            shown.add(((LPMasukSatkerDirektorat) lv.getAdapter().getItem(i)).getList_Berkas_Id());
        assertEquals(13, lv.getCount());
        assertEquals(13, shown.size());
    }

    @Test
    public void newNumberIsStoredAndShownInReport() {
        MainAct home = login("adminsatker", "admin123");
        ListView lv = inbox(home, 3);
        Intent started = click(home, lv, 2, R.id.disposisi);
        DisposisiDetailDirSatker screen = Robolectric.buildActivity(DisposisiDetailDirSatker.class, started).setup().get();
        assertEquals("SPDP", ((TextView) screen.findViewById(R.id.nama_form)).getText().toString());
        // The date field starts filled with today's date in the format of Func.getDateNow(true).
        assertEquals(Func.getDateNow(true), ((TextView) screen.findViewById(R.id.tanggal)).getText().toString());
        type(screen, R.id.nomor, "SPDP/70/III/2019");
        screen.findViewById(R.id.kirim).performClick();
        // A successful submit finishes the screen, so isFinishing marks that the server reply has
        // been handled.
        waitFor(screen::isFinishing);
        assertEquals(home.getString(R.string.nomor_berhasil), latestToast());
        // Once the result is handed back, home drops the numbered row: the list goes from 3 rows
        // to 2 and the badge follows.
        handBack(home, started, screen);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(2, badge(home));
        LapPolisiDetail lp = Robolectric.buildActivity(LapPolisiDetail.class,
                new Intent().putExtra("noLp", "LP/110/III/2019/PMJ/Dit Narkoba")).setup().get();
        // The report is opened by its number alone. Today's date appearing among its documents
        // shows the load is done before the new number is checked.
        waitFor(() -> shows(lp.findViewById(R.id.dokumens), Func.getDateNow(true)));
        assertTrue(shows(lp.findViewById(R.id.dokumens), "SPDP/70/III/2019"));
    }

    @Test
    public void usedOrEmptyNumberIsRefused() {
        MainAct home = login("adminsatker", "admin123");
        ListView lv = inbox(home, 3);
        DisposisiDetailDirSatker screen = Robolectric.buildActivity(DisposisiDetailDirSatker.class, click(home, lv, 2, R.id.disposisi)).setup().get();
        // Submitting with the field still empty is refused with the empty-field toast at once,
        // without waiting on the server.
        screen.findViewById(R.id.kirim).performClick();
        assertEquals(home.getString(R.string.edittext_kosong), latestToast());
        // SPDP/11/I/2019 is the SPDP of LP/101
        type(screen, R.id.nomor, "SPDP/11/I/2019");
        screen.findViewById(R.id.kirim).performClick();
        // The test takes kirim being enabled again as the end of the refused request.
        waitFor(() -> screen.findViewById(R.id.kirim).isEnabled());
        assertEquals("Nomor berkas SPDP/11/I/2019 sudah digunakan", latestToast());
        // A refusal keeps the screen open and sets no result, so the inbox row stays.
        assertFalse(screen.isFinishing());
        assertNull(Shadows.shadowOf(screen).getResultIntent());
    }
}
