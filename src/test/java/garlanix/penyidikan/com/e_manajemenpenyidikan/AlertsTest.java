/*
 * Exercises the app's new-disposition alerts under Robolectric: the pop-up the home screen opens,
 * the polling service, the boot broadcast and push messages. A login gives a started home screen,
 * and the pop-up's intent is taken from the screens it starts. The service's start intent is taken
 * from the application's started services and run here through a ServiceController. Each
 * controller goes into `services`, and the @After hook destroys every one. A poll is forced by
 * pulling the service's private TimerTask out by reflection, running it on the test thread and
 * then idling the main looper. Counts are checked in notifications and in the files the app stores
 * them in.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Firebase.FirebaseService;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment.FragmentPesan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment.ListDisposisi;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.*;

/** New-disposition alerts: the home screen's pop-up, the polling service, boot start and push messages. */
public class AlertsTest extends AppTest {
    /**
     * The application the app code runs in; stored count files and the notification manager are
     * read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller made by start, so each test's services are destroyed even when an
     * assertion fails first.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @After
    public void stopServices() {
        // Also called inside a test to stop the push services before their notifications are read;
        // clearing the list keeps the later @After pass from destroying them twice.
        for (ServiceController<?> s : services) s.destroy();
        services.clear();
    }

    /** The pop-up the home screen opens once its loaders are back. */
    static Intent popUp(MainAct home) {
        // A one-slot array lets the lambda keep the intent it popped; nextStarted removes each
        // intent it returns, so other started screens are skipped until a NotifPopUp intent comes
        // up.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = nextStarted(home)) != null && i[0].getComponent().getClassName().equals(NotifPopUp.class.getName()));
        return i[0];
    }

    private <S extends android.app.Service> S start(Class<S> c, Intent intent) {
        // create then startCommand(0, 1) runs onCreate and then onStartCommand with flags 0 and
        // start id 1.
        ServiceController<S> s = Robolectric.buildService(c, intent).create().startCommand(0, 1);
        services.add(s);
        return s.get();
    }

    /** Runs what the service's timer hands to the main thread on each tick (60 s, then every 90 s). */
    private static void tick(BGService s) throws Exception {
        // Running the task directly replaces waiting out the real Timer's 60 s delay; idle then
        // runs whatever the task posted to the main looper.
        Field f = BGService.class.getDeclaredField("timerTask");
        f.setAccessible(true);
        ((TimerTask) f.get(s)).run();
        idle();
    }

    private static Notification shown(android.app.Service s) {
        // The last notification passed to startForeground; comparing it with an earlier one by
        // identity shows whether a poll posted a new one.
        return Shadows.shadowOf(s).getLastForegroundNotification();
    }

    private static String text(Notification n) {
        return n.extras.getString(Notification.EXTRA_TEXT);
    }

    private static Intent tap(Notification n) {
        // The intent saved inside the notification's content PendingIntent, meaning what a tap
        // would open.
        return Shadows.shadowOf(n.contentIntent).getSavedIntent();
    }

    private static Object shownSection(MainAct home) {
        // Idles first so a pending fragment transaction is committed before the container is
        // looked up.
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void homeShowsCountAndPopUpWhoseProsesOpensInbox() {
        MainAct home = login("direktur", "direktur123");
        Intent intent = popUp(home);
        // The pop-up is built by the test from this intent, so the count, the unit 10 and the
        // officer type it needs must all travel in its extras.
        assertEquals(3, intent.getIntExtra("count", 0));
        assertEquals(10, intent.getIntExtra("LokasiID", 0));
        assertEquals("DIREKTUR", intent.getStringExtra("PersonalType"));
        idle();
        Toolbar bar = home.findViewById(R.id.toolbar);
        // Menu item 7 is the disposition entry; its title ends with the waiting count in
        // parentheses.
        assertTrue(bar.getMenu().findItem(7).getTitle().toString().endsWith("(3)"));

        NotifPopUp pop = Robolectric.buildActivity(NotifPopUp.class, intent).setup().get();
        assertEquals("Ada 3 LP masuk belum didisposisi", ((TextView) pop.findViewById(R.id.pesan)).getText().toString());
        // Setting up the pop-up stores the count 3, which the service test shows later polls are
        // measured against.
        assertEquals(3, Func.readObjectFromFile(Func.OBJECT_COUNT_DISPOSISI, app));
        pop.findViewById(R.id.proses).performClick();
        assertTrue(pop.isFinishing());
        Intent result = Shadows.shadowOf(pop).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(pop).getResultCode());
        // Robolectric does not pass results between separately built activities, so the OK result
        // is handed to home by hand, and home then shows ListDisposisi.
        Shadows.shadowOf(home).receiveResult(intent, Activity.RESULT_OK, result);
        assertTrue(shownSection(home) instanceof ListDisposisi);

        NotifPopUp closed = Robolectric.buildActivity(NotifPopUp.class, intent).setup().get();
        closed.findViewById(R.id.tutup).performClick();
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(closed).getResultCode());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are cleared so the size check that follows counts only what the empty
        // pop-up might post.
        nm.cancelAll();
        // With count 0 the pop-up finishes at once, posts no notification and keeps the stored 3
        // instead of writing 0.
        NotifPopUp empty = Robolectric.buildActivity(NotifPopUp.class, new Intent(intent).putExtra("count", 0)).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals(0, Shadows.shadowOf(nm).size());
        assertEquals(3, Func.readObjectFromFile(Func.OBJECT_COUNT_DISPOSISI, app));
    }

    @Test
    public void serviceNotifiesOnlyWhenTotalGrowsAndItsNotificationOpensInbox() throws Exception {
        MainAct home = login("direktur", "direktur123");
        // Setting up the pop-up is followed by a BGService start, which the test runs itself.
        Robolectric.buildActivity(NotifPopUp.class, popUp(home)).setup();
        Intent run = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(BGService.class.getName(), run.getComponent().getClassName());
        BGService s = start(BGService.class, run);
        Notification first = shown(s);
        // The total is still 3, so the tick leaves the same notification object.
        tick(s);
        assertSame(first, shown(s));
        // One more waiting report for unit 10 makes the total 4; the next tick posts a
        // notification ending in 4 and stores 4, and a further tick with no change posts nothing.
        server.addWaitingReport(10);
        tick(s);
        Notification n = shown(s);
        assertEquals(app.getString(R.string.disposisi_bertambah) + 4, text(n));
        assertEquals(4, Func.readObjectFromFile(Func.OBJECT_COUNT_DISPOSISI, app));
        tick(s);
        assertSame(n, shown(s));

        Intent tapped = tap(n);
        // The tap opens home with the disposition type extra, and home then shows the inbox
        // section.
        assertEquals(Func.NOTIFICATION_TYPE_DISPOSISI, tapped.getStringExtra("type"));
        assertTrue(shownSection(Robolectric.buildActivity(MainAct.class, tapped).setup().get()) instanceof ListDisposisi);
    }

    @Test
    public void impersonatedCountIsKeptApart() throws Exception {
        // An impersonated run for unit 11: with no impersonated total stored yet, the first tick
        // counts both waiting reports as new.
        Intent run = new Intent(app, BGService.class).putExtra("idLokasi", "11")
                .putExtra("personilType", "DIREKTUR_FLOW_100%").putExtra("inpersonate", true);
        BGService s = start(BGService.class, run);
        tick(s);
        assertEquals(app.getString(R.string.disposisi_bertambah) + 2, text(shown(s)));
        assertEquals(2, Func.readObjectFromFile(Func.OBJECT_COUNT_DISPOSISI_IMPERSONATE, app));
        // The impersonated total goes to its own file, and the ordinary count file is never
        // created.
        assertNull(Func.readObjectFromFile(Func.OBJECT_COUNT_DISPOSISI, app));
        // A second start reads the stored 2, so its tick finds nothing new.
        BGService again = start(BGService.class, run);
        Notification first = shown(again);
        tick(again);
        assertSame(first, shown(again));

        // A repeated onStartCommand must cancel the earlier Timer; scheduling on a cancelled
        // java.util.Timer throws IllegalStateException, which is the passing case.
        Timer polling = again.timer;
        again.onStartCommand(run, 0, 2);
        try {
            polling.schedule(new TimerTask() { public void run() {} }, 1000);
            fail("the timer of the earlier start still runs");
        } catch (IllegalStateException cancelled) {
        }
    }

    @Test
    public void unitAdminGetsPopUpAndServiceForItsList() throws Exception {
        MainAct home = login("adminsatker", "admin123");
        int count = popUp(home).getIntExtra("count", 0);
        assertTrue(count > 0);
        Intent run = Shadows.shadowOf(app).getNextStartedService();
        assertEquals("ADMINSATKERDIREKTORAT", run.getStringExtra("personilType"));
        BGService s = start(BGService.class, run);
        tick(s);
        // The service's notification ends with the same count the unit admin's pop-up was given.
        assertEquals(app.getString(R.string.disposisi_bertambah) + count, text(shown(s)));
    }

    @Test
    public void bootStartsServiceOnlyForStoredOfficer() {
        // Before any login no officer is stored, so the boot broadcast starts nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(Shadows.shadowOf(app).getNextStartedService());
        popUp(login("direktur", "direktur123"));
        // Clearing the services the login started means the next one found comes from the boot
        // broadcast.
        Shadows.shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent run = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(BGService.class.getName(), run.getComponent().getClassName());
        assertEquals("10", run.getStringExtra("idLokasi"));
        assertEquals("DIREKTUR", run.getStringExtra("personilType"));
        // The default given is true, so false proves the flag was put explicitly.
        assertFalse(run.getBooleanExtra("inpersonate", true));
    }

    /** A push message's notification stays after the service stops, beside the earlier ones. */
    @Test
    public void pushMessageGivesNotificationThatOpensMessages() {
        login("budi", "budi123");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        // A message with no message_type posts no notification.
        start(FirebaseService.class, new Intent(app, FirebaseService.class).putExtra("from", "server").putExtra("id", "7"));
        assertEquals(0, Shadows.shadowOf(nm).size());
        for (String body : new String[] {"Pesan pertama", "Pesan baru dari admin"})
            start(FirebaseService.class, new Intent(app, FirebaseService.class).putExtra("from", "server")
                    .putExtra("message_type", Func.NOTIFICATION_TYPE_PESAN).putExtra("body", body));
        stopServices();
        List<Notification> posted = Shadows.shadowOf(nm).getAllNotifications();
        assertEquals(2, posted.size());
        // The order of getAllNotifications is not relied on; the wanted message is picked out by
        // its text.
        Notification n = text(posted.get(0)).equals("Pesan baru dari admin") ? posted.get(0) : posted.get(1);
        assertEquals("Pesan baru dari admin", text(n));
        assertEquals(n.getChannelId(), nm.getNotificationChannel("DISPOSISI").getId());
        ActivityController<MainAct> home = Robolectric.buildActivity(MainAct.class).setup();
        // The tap intent reaches an already running home as a new intent, and home switches to
        // FragmentPesan.
        home.newIntent(tap(n));
        assertTrue(shownSection(home.get()) instanceof FragmentPesan);
    }
}
