/*
 * Covers starting the app and going home. The splash screen sends the user to login or to home
 * depending on whether an officer is stored, checked after the main looper is advanced four
 * seconds so its delay passes. Login has a phone-number screen and a username screen. After login
 * the officer is held by the App and in the file Func.OBJECT_USER. Back in the home screen must
 * restore earlier sections with their titles.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.SplashScreens;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.login;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.login_username;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment.FragmentBeranda;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Splash, the two login screens and the home screen. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensLoginWithoutStoredOfficer() {
        SplashScreens splash = Robolectric.buildActivity(SplashScreens.class).setup().get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(login.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void loginRefusesShortPhoneNumbers() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Func.PERMISSIONS);
        login screen = Robolectric.buildActivity(login.class).setup().get();
        // An empty number gives nope_tidak_boleh_kosong. Nine digits give nope_digit_kurang and
        // start nothing. Ten digits pass and are forwarded as the "nope" extra.
        screen.findViewById(R.id.lanjut).performClick();
        assertEquals(app.getString(R.string.nope_tidak_boleh_kosong), latestToast());
        type(screen, R.id.nope, "081234567");
        screen.findViewById(R.id.lanjut).performClick();
        assertEquals(app.getString(R.string.nope_digit_kurang), latestToast());
        assertNull(nextStarted(screen));
        type(screen, R.id.nope, "0812345678");
        screen.findViewById(R.id.lanjut).performClick();
        Intent next = nextStarted(screen);
        assertEquals(login_username.class.getName(), next.getComponent().getClassName());
        assertEquals("0812345678", next.getStringExtra("nope"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        login_username screen = Robolectric.buildActivity(login_username.class,
                new Intent().putExtra("nope", "0812345678")).setup().get();
        type(screen, R.id.username, "direktur");
        type(screen, R.id.password, "salah");
        screen.findViewById(R.id.masuk).performClick();
        waitFor(() -> latestToast() != null);
        // The server's message must contain "salah" in any case. No officer may then be stored.
        assertTrue(latestToast(), latestToast().toLowerCase().contains("salah"));
        assertNull(Func.readObjectFromFile(Func.OBJECT_USER, screen));
    }

    @Test
    public void loginReachesHomeWithOfficerAndType() {
        MainAct home = login("direktur", "direktur123");
        App app = (App) home.getApplication();
        // The direktur account is personel 301, and home opens on FragmentBeranda.
        assertEquals(301, app.getPolice().getPersonelID());
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof FragmentBeranda);
        // the officer's type and location come from the server after start; the pop-up comes last
        AlertsTest.popUp(home);
        // Location 10 and type DIREKTUR arrive from the server after start. The stored file must
        // carry the same location.
        assertEquals(10, app.getPolice().getLokasiID());
        assertEquals("DIREKTUR", app.getPolice().getPersonalType());
        assertEquals(10, ((Police) Func.readObjectFromFile(Func.OBJECT_USER, home)).getLokasiID());
    }

    @Test
    public void backShowsTheEarlierSectionWithItsTitle() {
        MainAct home = login("budi", "budi123");
        Toolbar bar = home.findViewById(R.id.toolbar);
        // Menu items 1 and 6 are pushed in turn. Each back pops one section and restores its
        // title: bantuan, then cari, then beranda.
        Shadows.shadowOf(home).clickMenuItem(1);
        Shadows.shadowOf(home).clickMenuItem(6);
        idle();
        assertEquals(home.getString(R.string.bantuan), bar.getTitle());
        home.onBackPressed();
        idle();
        assertEquals(home.getString(R.string.cari), bar.getTitle());
        home.onBackPressed();
        idle();
        assertEquals(home.getString(R.string.beranda), bar.getTitle());
    }

    @Test
    public void splashOpensHomeForStoredOfficer() {
        // Once an officer is stored, the splash screen starts MainAct instead of login.
        loginIntent("budi", "budi123");
        SplashScreens splash = Robolectric.buildActivity(SplashScreens.class).setup().get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainAct.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
