/*
 * Covers the user's own profile section, EditProfile with its two row forms, and the officer
 * detail stored after login. profile opens menu item 3 and waits for the counts. editIntent taps
 * edit there and returns the started intent. open builds EditProfile from that intent and waits
 * until simpan is enabled, which marks the end of loading. addRow runs one row form as a
 * started-for-result activity and hands its result back, and save taps simpan and waits for a
 * given toast. Reopening the same intent must show what was saved, so edits persist between the
 * two opens within a test.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.PolicePerkaras;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.PolicePersonalDokumen;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.logout;
import garlanix.penyidikan.com.e_manajemenpenyidikan.EditProfile.EditProfile;
import garlanix.penyidikan.com.e_manajemenpenyidikan.EditProfile.addJabatan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.EditProfile.addPendidikan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetHttp;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Own profile (home menu item 3), editing it, and the officer's detail the home screen loads. */
public class ProfileTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * CompoundButton covers both the radio buttons and the checkboxes of the edit screen.
     */
    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /**
     * Counts child views of a row container, i.e. the rows added to it, not adapter items.
     */
    private static int rows(Activity a, int id) {
        return ((ViewGroup) a.findViewById(id)).getChildCount();
    }

    /**
     * nextStarted gives null when nothing was started (other tests assert exactly that), and this
     * then throws a NullPointerException.
     */
    private static String started(Activity a) {
        return nextStarted(a).getComponent().getClassName();
    }

    /** The profile section of the home screen, once its counts have arrived. */
    private static View profile(MainAct home) {
        Shadows.shadowOf(home).clickMenuItem(3);
        idle();
        // Ids are looked up from the section fragment's own root view, once the menu click has
        // been run by idle.
        View root = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        waitFor(() -> !text(root, R.id.countPerkara).equals("--") && !text(root, R.id.countDokument).equals("--"));
        return root;
    }

    /** The intent the profile's edit button starts. */
    private static Intent editIntent(MainAct home) {
        profile(home).findViewById(R.id.edit).performClick();
        Intent intent = nextStarted(home);
        assertEquals(EditProfile.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static EditProfile open(Intent intent) {
        EditProfile edit = Robolectric.buildActivity(EditProfile.class, intent).setup().get();
        // simpan stays disabled until the profile has loaded. When the load fails it stays
        // disabled, as failedLoadOrSaveIsReported shows.
        waitFor(() -> edit.findViewById(R.id.simpan).isEnabled());
        return edit;
    }

    /** Taps an add button of the edit screen, fills the form it opens and hands its result back. */
    private static void addRow(EditProfile edit, int button, Class<? extends Activity> form, int[] ids, String... values) {
        edit.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(edit).getNextStartedActivityForResult();
        // Fails early if the button opened a different form than the one expected.
        assertEquals(form.getName(), request.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(form, request.intent).setup().get();
        // ids and values pair by index. Fewer values than ids throws an
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++)
            type(screen, ids[i], values[i]);
        screen.findViewById(R.id.simpan).performClick();
        // A valid form sets RESULT_OK before its result is handed back to the edit screen.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        Shadows.shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, Shadows.shadowOf(screen).getResultIntent());
    }

    private static void save(EditProfile edit, int message) {
        edit.findViewById(R.id.simpan).performClick();
        // Success and failure are told apart only by the toast text, which must equal the given
        // string resource.
        waitFor(() -> edit.getString(message).equals(latestToast()));
    }

    @Test
    public void profileShowsOfficerRanksAndCounts() {
        MainAct home = login("budi", "budi123");
        View root = profile(home);
        assertEquals("80051234", text(root, R.id.nrp));
        assertEquals("Dit Krimum Polda Metro Jaya", text(root, R.id.satker));
        // The national rank arrives after the counts, so it is waited for separately.
        waitFor(() -> text(root, R.id.rankWilLevel4).equals("NASIONAL"));
        assertEquals("Dit Krimum Polda Metro Jaya", text(root, R.id.rankWilLevel1));
        assertEquals(View.VISIBLE, root.findViewById(R.id.div1).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.div2).getVisibility());
        assertEquals("6", text(root, R.id.countPerkara));
        ((View) root.findViewById(R.id.countPerkara).getParent()).performClick();
        Intent cases = nextStarted(home);
        assertEquals(PolicePerkaras.class.getName(), cases.getComponent().getClassName());
        // personal_case carries the officer's six cases as an ArrayList, matching countPerkara.
        assertEquals(6, ((ArrayList<?>) cases.getSerializableExtra("personal_case")).size());
        ((View) root.findViewById(R.id.countDokument).getParent()).performClick();
        assertEquals(PolicePersonalDokumen.class.getName(), started(home));
    }

    @Test
    public void femaleOfficerWithoutPhotoGetsHerPlaceholderAndCanLogOut() {
        MainAct home = login("siti", "siti123");
        View root = profile(home);
        ImageView avatar = root.findViewById(R.id.avatar);
        // Checks which resource the avatar was created from, not its pixels.
        assertEquals(R.drawable.ic_police_female, Shadows.shadowOf(avatar.getDrawable()).getCreatedFromResId());
        root.findViewById(R.id.logout).performClick();
        assertEquals(logout.class.getName(), started(home));
    }

    @Test
    public void editOpensWithStoredDetail() {
        EditProfile edit = open(editIntent(login("budi", "budi123")));
        assertEquals("80051234", text(edit, R.id.nrp));
        assertEquals("BRIPKA", text(edit, R.id.pangkat));
        assertEquals("2002", text(edit, R.id.tahun_lulus));
        assertEquals("SKEP/210/II/2016", text(edit, R.id.no_skep));
        assertTrue(checked(edit, R.id.penyidik_sudah) && checked(edit, R.id.anggota) && checked(edit, R.id.dikjur_sudah));
        // The stored detail selects "SPN" in diktuk, with two position rows and one education row.
        assertEquals("SPN", ((Spinner) edit.findViewById(R.id.diktuk)).getSelectedItem());
        assertEquals(2, rows(edit, R.id.jabatan_list));
        assertEquals(1, rows(edit, R.id.pendidikan_list));
    }

    @Test
    public void addedRowsAndFieldsAreShownOnReopen() {
        Intent intent = editIntent(login("budi", "budi123"));
        EditProfile edit = open(intent);
        // Values are typed in lower case. On reopen the new position is the third row (index 2),
        // upper-cased and prefixed with fungsi RESKRIMUM.
        addRow(edit, R.id.add_jabatan, addJabatan.class, new int[]{R.id.jabatan, R.id.tahun}, "kanit idik", "2019");
        addRow(edit, R.id.add_pendidikan, addPendidikan.class, new int[]{R.id.tempat, R.id.tahun, R.id.materi}, "pusdik reskrim", "2018", "sidik lanjutan");
        type(edit, R.id.tahun_lulus, "2003");
        type(edit, R.id.no_skep, "SKEP/9/IX/2020");
        edit.findViewById(R.id.pns).performClick();
        ((Spinner) edit.findViewById(R.id.diktuk)).setSelection(4);
        save(edit, R.string.profil_berhasil);
        assertTrue(edit.isFinishing());

        // Opening the same intent again builds a new screen that reloads the saved detail.
        EditProfile again = open(intent);
        assertEquals(3, rows(again, R.id.jabatan_list));
        View jab = ((ViewGroup) again.findViewById(R.id.jabatan_list)).getChildAt(2);
        assertEquals("RESKRIMUM KANIT IDIK 2019", text(jab, R.id.fungsi) + " " + text(jab, R.id.jabatan) + " " + text(jab, R.id.tahun));
        View pend = ((ViewGroup) again.findViewById(R.id.pendidikan_list)).getChildAt(1);
        assertEquals("PUSDIK RESKRIM 2018 SIDIK LANJUTAN", text(pend, R.id.tempat) + " " + text(pend, R.id.tahun) + " " + text(pend, R.id.materi));
        assertEquals("2003", text(again, R.id.tahun_lulus));
        assertEquals("SKEP/9/IX/2020", text(again, R.id.no_skep));
        assertTrue(checked(again, R.id.pns));
        assertEquals("BINTARA", ((Spinner) again.findViewById(R.id.diktuk)).getSelectedItem());
    }

    @Test
    public void rowFormsRefuseEmptyRequiredField() {
        addJabatan jabatan = Robolectric.buildActivity(addJabatan.class).setup().get();
        // With jabatan left empty, addJabatan shows semua_harus_diisi and stays open.
        type(jabatan, R.id.tahun, "2019");
        jabatan.findViewById(R.id.simpan).performClick();
        assertEquals(jabatan.getString(R.string.semua_harus_diisi), latestToast());
        assertFalse(jabatan.isFinishing());
        addPendidikan pendidikan = Robolectric.buildActivity(addPendidikan.class).setup().get();
        type(pendidikan, R.id.tempat, "Pusdik");
        type(pendidikan, R.id.tahun, "2018");
        // With materi left empty, addPendidikan stays open and its result remains RESULT_CANCELED.
        pendidikan.findViewById(R.id.simpan).performClick();
        assertFalse(pendidikan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(pendidikan).getResultCode());
    }

    @Test
    public void withoutSkepNoNumberIsSavedAndOtherFieldsKept() {
        Intent intent = editIntent(login("budi", "budi123"));
        EditProfile edit = open(intent);
        // Choosing penyidik_belum disables no_skep. After saving, the number reads "" while diktuk
        // and the position rows are kept.
        edit.findViewById(R.id.penyidik_belum).performClick();
        assertFalse(edit.findViewById(R.id.no_skep).isEnabled());
        save(edit, R.string.profil_berhasil);
        EditProfile again = open(intent);
        assertTrue(checked(again, R.id.penyidik_belum));
        assertEquals("", text(again, R.id.no_skep));
        assertEquals("SPN", ((Spinner) again.findViewById(R.id.diktuk)).getSelectedItem());
        assertEquals(2, rows(again, R.id.jabatan_list));
    }

    @Test
    public void noReserseEducationDisablesAddingOne() {
        EditProfile edit = open(editIntent(login("siti", "siti123")));
        // Officer siti has dikjur_belum set, so add_pendidikan is disabled until dikjur_sudah is
        // chosen.
        assertTrue(checked(edit, R.id.dikjur_belum));
        assertFalse(edit.findViewById(R.id.add_pendidikan).isEnabled());
        edit.findViewById(R.id.dikjur_sudah).performClick();
        assertTrue(edit.findViewById(R.id.add_pendidikan).isEnabled());
    }

    @Test
    public void failedLoadOrSaveIsReported() {
        EditProfile edit = open(editIntent(login("budi", "budi123")));
        String server = System.getProperty(GetHttp.SERVER_PROPERTY);
        // The load succeeded before this change, yet the save fails after it, so the address is
        // read per request. Nothing listens on port 1, so the save fails.
        System.setProperty(GetHttp.SERVER_PROPERTY, "http://127.0.0.1:1");
        save(edit, R.string.kesalahan);
        assertFalse(edit.isFinishing());
        // After a failed save the screen stays open with simpan enabled again, ready to retry.
        assertTrue(edit.findViewById(R.id.simpan).isEnabled());

        System.setProperty(GetHttp.SERVER_PROPERTY, server);
        // Clears the save's error toast, so the next wait only passes on the load's own error.
        ShadowToast.reset();
        Police stranger = new Police();
        stranger.setPersonelID(999);
        // A personel ID of 999 makes the load fail with the same message and leaves simpan
        // disabled.
        EditProfile lost = Robolectric.buildActivity(EditProfile.class, new Intent().putExtra("police", stranger)).setup().get();
        waitFor(() -> lost.getString(R.string.kesalahan).equals(latestToast()));
        assertFalse(lost.findViewById(R.id.simpan).isEnabled());
    }

    @Test
    public void homeLoadsOfficerDetailForAppAndStoredOfficer() {
        MainAct home = login("direktur", "direktur123");
        App app = (App) home.getApplication();
        // the pop-up comes last, once the detail and then the privileges have stored the officer
        AlertsTest.popUp(home);
        assertEquals(5, app.getPolice().getDetails().getRoleId());
        assertEquals(5, ((Police) Func.readObjectFromFile(Func.OBJECT_USER, home)).getDetails().getRoleId());
    }
}
