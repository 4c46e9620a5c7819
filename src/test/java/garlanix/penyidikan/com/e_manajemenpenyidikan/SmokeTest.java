package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.os.Looper;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.SplashScreens;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splashOpensLogin() {
        SplashScreens splash = Robolectric.buildActivity(SplashScreens.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(login.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
