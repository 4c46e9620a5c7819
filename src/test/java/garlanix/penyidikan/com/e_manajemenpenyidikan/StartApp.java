/*
 * Walks the app's screens from SplashScreens and saves each as a PNG. The server started by
 * StubServer is given to the app through GetHttp.SERVER_PROPERTY before the first activity is
 * built. For each screen, the main looper runs 500 ms before the screen is drawn, then 4 s more so
 * timers can start the next activity. The next activity is built from that started intent. The
 * loop stops when nothing more is started or the intent has no component.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.SplashScreens;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app as a user would: SplashScreens under Robolectric, with the stand-in server running
 * and the app pointed at it, saving a PNG of each screen it shows in target/screens/. Run it with
 * mvn -q test -Dtest=StartApp (it is not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 is passed and server.port() reports the port actually used.
        StubServer server = StubServer.start(0);
        System.setProperty(GetHttp.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity screen = Robolectric.buildActivity(SplashScreens.class).setup().get();
        // n numbers the files in the order shown, e.g. "1-SplashScreens.png".
        for (int n = 1; screen != null; n++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            save(screen, new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"));
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            // An intent without a component, such as an implicit action, ends the walk instead of
            // being built.
            screen = next == null || next.getComponent() == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. 360×640 dp at xhdpi (2×) gives about
        // 720×1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
