package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.Impersonate;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.PoliceProfile;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.SplashScreens;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.langSelector;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.login;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.logout;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.new_ver;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static garlanix.penyidikan.com.e_manajemenpenyidikan.AlertsTest.popUp;
import static garlanix.penyidikan.com.e_manajemenpenyidikan.DisposisiDirekturTest.badge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Acting as another officer, the language, logout and the update prompt. */
public class AkunTest extends AppTest {

    /** Picks a menu item and returns the screen it starts for a result (screens started earlier are passed over). */
    private static ShadowActivity.IntentForResult menu(MainAct home, int item) {
        while (Shadows.shadowOf(home).getNextStartedActivityForResult() != null) ;
        Shadows.shadowOf(home).clickMenuItem(item);
        idle();
        return Shadows.shadowOf(home).getNextStartedActivityForResult();
    }

    private static void answer(MainAct home, ShadowActivity.IntentForResult req, Activity screen) {
        Shadows.shadowOf(home).receiveResult(req.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        idle();
    }

    private static String profileName(MainAct home) {
        menu(home, 3);
        return ((TextView) home.findViewById(R.id.name)).getText().toString().trim();
    }

    /**
     * Acts as the officer found by NRP, username or name, through the menu's Impersonate screen, and waits, as a
     * user would, until that officer's privileges have loaded: loaded last, they put a new copy of the stored
     * officer into App.
     */
    private static void actAs(MainAct home, String who) {
        ShadowActivity.IntentForResult req = menu(home, 8);
        Impersonate screen = Robolectric.buildActivity(Impersonate.class, req.intent).setup().get();
        type(screen, R.id.impersonateNrpNama, who);
        screen.findViewById(R.id.login).performClick();
        waitFor(screen::isFinishing);
        Police chosen = (Police) Shadows.shadowOf(screen).getResultIntent().getSerializableExtra("police");
        answer(home, req, screen);
        App app = (App) home.getApplication();
        waitFor(() -> app.getPolice() != chosen);
    }

    private static void chooseEnglish(MainAct home) {
        ShadowActivity.IntentForResult req = menu(home, 9);
        langSelector screen = Robolectric.buildActivity(langSelector.class, req.intent).setup().get();
        screen.findViewById(R.id.uk).performClick();
        answer(home, req, screen);
    }

    private static void animate() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void impersonateByNrpAndBack() {
        MainAct home = login("direktur", "direktur123");
        App app = (App) home.getApplication();
        popUp(home);
        actAs(home, "80051234");
        assertEquals(304, app.getPolice().getPersonelID());
        assertEquals("Budi Santoso", profileName(home));
        Toolbar bar = home.findViewById(R.id.toolbar);
        assertEquals(home.getString(R.string.impersonate_keluar), bar.getMenu().findItem(8).getTitle());

        menu(home, 8);
        assertEquals(301, app.getPolice().getPersonelID());
        assertEquals(home.getString(R.string.impersonate), bar.getMenu().findItem(8).getTitle());
        assertEquals("Hendra Gunawan", profileName(home));
    }

    @Test
    public void switchingOfficersLoadsTheCountAndPopUpOfTheOfficerInUse() {
        MainAct home = login("direktur", "direktur123");
        assertEquals(3, popUp(home).getIntExtra("count", 0));
        actAs(home, "wadir");
        assertEquals(2, popUp(home).getIntExtra("count", 0));
        assertEquals(2, badge(home));
        Shadows.shadowOf(home).clickMenuItem(8);
        assertEquals(3, popUp(home).getIntExtra("count", 0));
        assertEquals(3, badge(home));
    }

    @Test
    public void newLoginAfterLogoutWhileImpersonatingWorksAsTheNewOfficer() {
        MainAct home = login("direktur", "direktur123");
        popUp(home);
        actAs(home, "budi");
        menu(home, 3);
        home.findViewById(R.id.logout).performClick();
        logout screen = Robolectric.buildActivity(logout.class, nextStarted(home)).setup().get();
        screen.findViewById(R.id.logout_yes).performClick();
        animate();
        MainAct next = login("siti", "siti123");
        App app = (App) next.getApplication();
        assertFalse(app.isInPersonateMode());
        assertEquals(305, app.getLoginPolice().getPersonelID());
        Toolbar bar = next.findViewById(R.id.toolbar);
        assertEquals(next.getString(R.string.impersonate), bar.getMenu().findItem(8).getTitle());
    }

    @Test
    public void impersonateRefusesEmptyAndShowsServerMessage() {
        Impersonate screen = Robolectric.buildActivity(Impersonate.class).setup().get();
        screen.findViewById(R.id.login).performClick();
        assertEquals(screen.getString(R.string.edittext_kosong), latestToast());
        type(screen, R.id.impersonateNrpNama, "12345678");
        screen.findViewById(R.id.login).performClick();
        waitFor(() -> latestToast().contains("tidak ditemukan"));
        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.login).isEnabled());
    }

    @Test
    public void languageChangesToolbarTexts() {
        MainAct home = login("budi", "budi123");
        Toolbar bar = home.findViewById(R.id.toolbar);
        assertEquals("Beranda", bar.getTitle());
        chooseEnglish(home);
        assertEquals("Home", bar.getTitle());
        assertEquals("Messages", bar.getMenu().findItem(2).getTitle());
    }

    @Test
    public void messageTabsFollowTheLanguage() {
        MainAct home = login("budi", "budi123");
        chooseEnglish(home);
        menu(home, 2);
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("Notifications", tabs.getTabAt(0).getText());
        assertEquals("Messages", tabs.getTabAt(1).getText());
    }

    @Test
    public void logoutCancelKeepsSessionConfirmReturnsToLogin() {
        MainAct home = login("budi", "budi123");
        PoliceProfile other = Robolectric.buildActivity(PoliceProfile.class,
                new Intent().putExtra("police", ((App) home.getApplication()).getPolice())).setup().get();
        other.findViewById(R.id.logout).performClick();
        assertEquals(logout.class.getName(), nextStarted(other).getComponent().getClassName());
        menu(home, 3);
        home.findViewById(R.id.logout).performClick();
        Intent ask = nextStarted(home);
        logout screen = Robolectric.buildActivity(logout.class, ask).setup().get();
        screen.findViewById(R.id.logout_no).performClick();
        animate();
        assertTrue(screen.isFinishing());
        assertNull(nextStarted(screen));
        assertNotNull(Func.readObjectFromFile(Func.OBJECT_USER, home));

        screen = Robolectric.buildActivity(logout.class, ask).setup().get();
        screen.findViewById(R.id.logout_yes).performClick();
        animate();
        Intent next = nextStarted(screen);
        assertEquals(login.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(Func.readObjectFromFile(Func.OBJECT_USER, home));
        SplashScreens splash = Robolectric.buildActivity(SplashScreens.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(login.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void newerVersionPromptsForStoreAndStays() {
        server.setLatestVersion(2);
        MainAct home = login("budi", "budi123");
        Intent[] prompt = new Intent[1];
        waitFor(() -> (prompt[0] = nextStarted(home)) != null);
        assertEquals(new_ver.class.getName(), prompt[0].getComponent().getClassName());
        new_ver screen = Robolectric.buildActivity(new_ver.class, prompt[0]).setup().get();
        screen.findViewById(R.id.yes).performClick();
        assertEquals("market://details?id=garlanix.penyidikan.com.e_manajemenpenyidikan", nextStarted(screen).getDataString());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void noPromptWhenServerVersionIsNotNewer() throws InterruptedException {
        server.setLatestVersion(1);
        MainAct home = login("budi", "budi123");
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
            assertNull(nextStarted(home));
        }
    }
}
