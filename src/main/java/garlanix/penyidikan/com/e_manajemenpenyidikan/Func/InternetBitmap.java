/*
 * Downloads an image on a background thread, decodes it, optionally scales it and rounds its
 * corners, shows it in an ImageView, writes it to the external cache directory and adds it to the
 * app memory cache. execute starts the thread. downloadImage follows 301, 302 and 303 redirects
 * itself and passes a 200 response to renderIt, which decodes and transforms the image and fires
 * the onImageLoaded callback. setIt runs through the view's post or a supplied Handler, and sets
 * the bitmap only while the view's tag, minus "_Checked", still equals url. The thread reads the
 * configuration fields, so setters take effect only when called before execute.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Func;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class InternetBitmap {

    private String url;
    /**
     * Appended to the cache directory path with no separator added, so only a leading "/" makes it
     * a subdirectory.
     */
    private String Folder;
    private String filename;
    /**
     * When true, a successful download is put in App's memory cache, keyed by the URL, but only if
     * the view's tag matches it.
     */
    private boolean memCached = true;
    private ImageView imageView = null;
    /**
     * When null, display is posted through the ImageView itself.
     */
    private Handler handler;
    /**
     * A value above 0 rounds the corners and makes saveImage write PNG instead of JPEG.
     */
    private int Radius = 0;
    private boolean square = false;
    /**
     * 0 leaves the decoded width unchanged; above 0 the bitmap is scaled through Func.scaleBMP.
     */
    private  int Width = 0 ;
    private onImageLoaded ImageLoaded;
    /**
     * Called on the download thread, not the UI thread: success=false with a null bitmap on any
     * failure, and success=true after decoding even when the bitmap is null.
     */
    public interface onImageLoaded {
        void loaded(ImageView imageView,boolean success,Bitmap bitmap);
    }

    public InternetBitmap(){}

    public InternetBitmap(String url){
        this.url = url;
    }
    public InternetBitmap(onImageLoaded ImageLoaded){
        this.ImageLoaded = ImageLoaded;
    }
    public void setFileName(String filename,String folder) {
        this.filename = filename;
        this.Folder = folder;
    }
    /**
     * Only imageViews[0] is used; it is stored in a field that setIt and saveImage read later.
     */
    protected void execute(final ImageView... imageViews) {
        imageView = imageViews[0];
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap = downloadImage(url);
                // A null view or a failed download stops everything: nothing is shown, saved or
                // cached.
                if ( imageView == null )
                    return;

                if ( bitmap == null )
                    return;

                if ( handler == null ) {
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            setIt(bitmap);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setIt(bitmap);
                        }
                    });
                }

                // Runs on the worker thread right after posting, so the file write can finish
                // before or after the bitmap appears.
                saveImage(bitmap);
                if ( memCached && imageView != null && imageView.getTag() != null
                        && ((String) imageView.getTag()).replace("_Checked","").equals(url) )
                    App.addBitmapToMemoryCache(((String) imageView.getTag()).replace("_Checked","")
                            , bitmap);
            }
        }.start();
    }

    /**
     * The tag check keeps a recycled view, now tagged with another URL, from getting this image.
     */
    protected void setIt(Bitmap bmp){
        if ( imageView == null )
            return;

        if ( bmp == null )
            return;

        if ( imageView.getTag() != null
                && ((String) imageView.getTag()).replace("_Checked","").equals(url) ) {
            imageView.setImageBitmap(bmp);
        }

        // Views without a tag always get the bitmap.
        if ( imageView.getTag() == null )
            imageView.setImageBitmap(bmp);

    }
    private Bitmap downloadImage(String url) {
        // Sets a process-wide property, so it affects every later URL connection in the app.
        System.setProperty("http.agent", "plusIt");

        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.addRequestProperty("User-Agent","RiaAndro");
            conn.addRequestProperty("Device", Func.getDeviceName());
            conn.addRequestProperty("AndroidVersion", Func.getandroidVersion());
            conn.addRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            conn.setDoInput(true);
            // Static, so this changes redirect handling for all HttpURLConnection instances.
            HttpURLConnection.setFollowRedirects(true);
            conn.setInstanceFollowRedirects(true);
            conn.connect();
            // Each 301, 302 or 303 opens a new connection to the Location header and carries
            // Set-Cookie over as Cookie; the loop ends at the first response with any other
            // status.
            while (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                    || conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                    || conn.getResponseCode() == HttpURLConnection.HTTP_SEE_OTHER) {

                String redirectUrl = conn.getHeaderField("Location");
                String cookies = conn.getHeaderField("Set-Cookie");

                conn = (HttpURLConnection) new URL(redirectUrl).openConnection();
                conn.setRequestProperty("Cookie", cookies);
                conn.addRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                conn.addRequestProperty("User-Agent","RiaAndro");
                System.out.println("Redirect to URL : " + redirectUrl);
            }
            if ( conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return renderIt(conn);
            }
            // The failure callback fires for a final status other than 200 and for an exception.
            if ( ImageLoaded != null )
                ImageLoaded.loaded(imageView, false , null);

            return null;
        } catch (Exception e) {
            if ( ImageLoaded != null )
                ImageLoaded.loaded(imageView, false , null);
        }
        return null;
    }
    /**
     * Decodes the body as ARGB_8888, 4 bytes per pixel, then applies scaling and then rounding,
     * and reports success through the callback.
     */
    private Bitmap renderIt(HttpURLConnection connection) throws Exception {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferQualityOverSpeed = false;
        options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
        options.inDither = false;
        InputStream input = connection.getInputStream();

        // When the response has this header, the body is decompressed with Func.GZIPdecompressByte
        // before decoding.
        if ( connection.getHeaderFields().containsKey("Hartajicompresed") ) {
            // Read once, so that the retry decodes the same bytes.
            byte[] body = IOUtils.toByteArray(input);
            try {
                bitmap = BitmapFactory.decodeStream(Func.GZIPdecompressByte(body),null,options);
            } catch (OutOfMemoryError imOut){
                // On OutOfMemoryError the memory cache is cleared, a GC is requested and decoding
                // is retried once; a second failure leaves bitmap null.
                App.clearMemory();
                System.gc();
                try {
                    bitmap = BitmapFactory.decodeStream(Func.GZIPdecompressByte(body),null,options);
                } catch (OutOfMemoryError imOut2){
                }
            }
        }
        else
            bitmap = BitmapFactory.decodeStream(input,null,options);

        input.close();

        if ( bitmap != null ) {
            if ( Width > 0 ){
                bitmap = Func.scaleBMP(bitmap, Width);
                Log.i("ScaledImage", "scaled to" + bitmap.getWidth());
            }
            // square alone, with Radius 0, still goes through getRoundedCornerBitmap.
            if ( Radius > 0 || square)
                bitmap = Func.getRoundedCornerBitmap(bitmap, Radius, square);
        }
        if ( ImageLoaded != null )
          ImageLoaded.loaded(imageView, true , bitmap);

        return bitmap;
    }
    /**
     * Overwrites the file named by filename after Func.clearUrlStr, under the cache directory plus
     * Folder; a failed write deletes the partial file.
     */
    protected void saveImage(Bitmap image) {
        // No cache dir while external storage is unavailable: the image is not stored.
        if ( imageView.getContext().getExternalCacheDir() == null )
            return;
        String path = imageView.getContext().getExternalCacheDir().getAbsolutePath();
        File dir = new File(path+Folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File imageFile = new File(dir, Func.clearUrlStr(filename,true));

        FileOutputStream out=null;

        try {

            out = new FileOutputStream(imageFile, false);

            // PNG keeps the transparent rounded corners, which JPEG can't hold; square without a
            // radius is still saved as JPEG at quality 95.
            if ( Radius > 0 )
                image.compress(Bitmap.CompressFormat.PNG, 95, out);
            else
                image.compress(Bitmap.CompressFormat.JPEG, 95, out);

        } catch (Exception e) {
            imageFile.delete();
        } finally {
            try { if ( out != null ) out.close();}
            catch(Exception e1) {e1.printStackTrace();}
        }
    }
    public void setMemCached(boolean memCached){
     this.memCached = memCached;
    }
    public void setRadiusCorner(int Radius){
        this.Radius = Radius;
    }

    public boolean isSquare() {
        return square;
    }

    public void setSquare(boolean square) {
        this.square = square;
    }

    public void setWidth(int width) {
        this.Width = width;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setonImageLoaded(onImageLoaded ImageLoaded){
        this.ImageLoaded = ImageLoaded;
    }
}
