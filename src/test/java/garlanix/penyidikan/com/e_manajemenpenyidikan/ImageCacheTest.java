/*
 * Robolectric tests of LoadBmp and Func.getThumbnailBitmap against a 2000-pixel-wide JPEG that
 * @Before writes into the external cache folder "Slider". The tests cover finding the cached file
 * for a URL, skipping a view whose tag changed before the result arrives, showing a reduced image
 * before the full one, scaling a thumbnail by a fraction, and reporting a failed download. Posted
 * work runs only when the test drains or advances the main looper, through AppTest.idle, waitFor
 * or the looper shadow.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.LoadBmp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;

/** Images kept in the cache folder and fetched from the server, through LoadBmp as the slides use it. */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private File cached;

    /** A 2000 x 100 image already in the slides' cache folder, as a download leaves it. */
    @Before
    public void cacheImage() throws Exception {
        // The cached file is named "foto" with no extension, and the first test checks that
        // LoadBmp resolves "foto.jpg" to exactly this path.
        File dir = new File(ctx.getExternalCacheDir(), "Slider");
        dir.mkdirs();
        cached = new File(dir, "foto");
        // The width of 2000 is what the later checks rely on: the reduced first image must be
        // narrower, and a tenth thumbnail lands near 200.
        ImageIO.write(new BufferedImage(2000, 100, BufferedImage.TYPE_INT_RGB), "jpg", cached);
    }

    /** A view on a screen, where its posted work runs. */
    private static ImageView shownView() {
        // setup() drives the activity through resume, so the view is attached to a window and its
        // posted work runs when the main looper idles.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(screen);
        screen.setContentView(view);
        return view;
    }

    private LoadBmp loader(ImageView view) {
        LoadBmp bmp = new LoadBmp(view, ctx, "foto.jpg");
        // Points the loader at the same Slider subfolder the cached image was written to.
        bmp.SetFolderPat("Slider");
        return bmp;
    }

    private static int shownWidth(ImageView view) {
        // Assumes the loader set a BitmapDrawable and reads the pixel width of its bitmap.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void cachedImageIsFoundAndARetaggedViewIsLeftAlone() {
        ImageView view = shownView();
        view.setTag("http://server/foto.jpg");
        LoadBmp bmp = loader(view);
        assertTrue(bmp.getLocalImage("http://server/foto.jpg"));
        assertEquals(cached.getAbsolutePath(), bmp.getLocalImageFile().getAbsolutePath());
        // The tag is cleared before the looper runs, so the posted result finds a view that no
        // longer carries its URL and leaves the drawable null.
        view.setTag(null);
        AppTest.idle();
        assertNull(view.getDrawable());
    }

    @Test
    public void smallImageFirstIsFollowedByTheFullOne() {
        ImageView view = shownView();
        LoadBmp bmp = loader(view);
        bmp.setSmallImgFirst(true);
        List<Bitmap> loaded = new ArrayList<>();
        bmp.setImageOnloaded(loaded::add);
        bmp.execute("http://server/foto.jpg");
        // The reduced image is already in the view when execute returns, with no looper work run
        // in between.
        assertTrue(shownWidth(view) < 2000);
        // Advancing the main looper clock by 500 ms lets the delayed full image be posted and
        // shown.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2000, shownWidth(view));
        // The last image handed to the callback is the full-width one, so the callback fires for
        // it too.
        assertEquals(2000, loaded.get(loaded.size() - 1).getWidth());
    }

    @Test
    public void thumbnailOfATenthIsATenthWide() {
        int width = Func.getThumbnailBitmap(ctx, cached.getAbsolutePath(), 0.1f).getWidth();
        // Roughly a tenth of 2000, with slack above 200 for the decoder's rounding.
        assertTrue("width " + width, width >= 200 && width <= 250);
    }

    /** Also with external storage unavailable, where there is no cache folder. */
    @Test
    public void failedDownloadIsReported() {
        // Wraps the app context so getExternalCacheDir returns null, as when external storage is
        // unavailable.
        Context noStorage = new ContextWrapper(ctx) {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        };
        ImageView view = new ImageView(noStorage);
        LoadBmp bmp = new LoadBmp(view, noStorage, "lain.jpg");
        List<Bitmap> loaded = new ArrayList<>();
        bmp.setImageOnloaded(loaded::add);
        // Loading from a string that is not a URL fails, and the callback must then be called
        // exactly once, with null.
        bmp.execute("bukan alamat");
        AppTest.waitFor(() -> !loaded.isEmpty());
        assertEquals(1, loaded.size());
        assertNull(loaded.get(0));
    }
}
