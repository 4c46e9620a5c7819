package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.login_username;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Base of the app's tests: a fresh stand-in server for each test, with the app's requests sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty(GetHttp.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    /** The setting stays on the stopped server, so that no late request leaves this machine. */
    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds; the app's requests run on real threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen and returns the home screen it opens, started. */
    protected static MainAct login(String username, String password) {
        return Robolectric.buildActivity(MainAct.class, loginIntent(username, password)).setup().get();
    }

    /**
     * Logs in through the login screen and returns its intent for the home screen. Screens started earlier in the
     * test are passed over first, so that the intent is the login's.
     */
    protected static Intent loginIntent(String username, String password) {
        login_username screen = Robolectric.buildActivity(login_username.class,
                new Intent().putExtra("nope", "0812345678")).setup().get();
        while (nextStarted(screen) != null) ;
        type(screen, R.id.username, username);
        type(screen, R.id.password, password);
        screen.findViewById(R.id.masuk).performClick();
        final Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = nextStarted(screen)) != null);
        return home[0];
    }
}
