/*
 * Shows an image in an ImageView from the app memory cache, then from a file in the external cache
 * directory, and only after both miss from the network through InternetBitmap. It can show a
 * placeholder, a small preview before the full image, rounded corners and a fade-in, and it can
 * later ask the server whether a newer copy exists. execute is the main path: it settles the file
 * name from the URL, tries localImage, and on a miss starts an InternetBitmap set up from this
 * object's fields. The view's tag serves as the cache key and as a guard: before a bitmap is set
 * or cached, the tag minus "_Checked" is compared with urldisplay. checkingUpdate appends
 * "_Checked" to the tag, so a view is checked once.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Func;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.App;

import java.io.File;
import java.io.FileOutputStream;

public class LoadBmp {
    public interface onLoaded {
        void onLoaded(Bitmap bitmap);
    }
    private Drawable drawableHolder = null;
    private boolean FromInternet;
    /**
     * The full-size local bitmap; getLclBitmap fills it on first use and keeps it.
     */
    private Bitmap lcl = null;
    private boolean smallImgFirst = false;
    private boolean keepCheckingNew = false;
    private boolean square = false;
    private int radiusCorner = 0;
    /**
     * Set true by setImage and by a successful saveImage; read through getLocaled.
     */
    private boolean localed = false;
    private boolean replaceOriginal = true;
    private boolean smallImgOnly = false;
    /**
     * JPEG quality used by saveImage.
     */
    private int qualitysaveImage = 80;
    /**
     * Appended to the cache path as is; SetFolderPat is what adds a leading "/".
     */
    private String folder = "image";
    private boolean memCached = true;
    /**
     * Fade-in start offset in milliseconds; 0 turns the fade-in off.
     */
    private int animate=0;
    private boolean ForcedAnimate=false;
    private Context ctx;
    private onLoaded interfaceOnloaded;
    private String filename;
    private ImageView bmImage;
    public String urldisplay;
    /**
     * Target width for decoding local files; if it is 0 when localImage runs, the view's current
     * width is stored here and used.
     */
    private int width=0;
    /**
     * Only changes the name prefix built in getLocalImageFile.
     */
    private float scaleProportionSceen=0f;
    Handler h;

    /**
     * Always decodes to the screen width, whatever width the view has.
     */
    public LoadBmp(ImageView bmImage, Context ctx, String filename) {
        this.bmImage  = bmImage;
        this.ctx      = ctx;
        this.filename = filename;
        this.width    = Func.getWidthScreen(ctx);
    }
    public LoadBmp(ImageView bmImage, Context ctx) {
        this.bmImage = bmImage;
        this.ctx = ctx;
        // width is still 0 from its initializer here, so this always sets the screen width.
        if ( this.width == 0 )
            this.width = Func.getWidthScreen(ctx);
    }
    /**
     * Takes width as given; 0 makes localImage use the view's width.
     */
    public LoadBmp(ImageView bmImage, Context ctx,String filename,int width) {
        this.bmImage = bmImage;
        this.ctx = ctx;
        this.filename = filename;
        this.width = width;
    }
    public void setWidth(int width){
        this.width = width;
    }
    public void SetFolderPat(String name) {
        folder="/"+name;
    }
    public void setHandler(Handler h) {
        this.h = h;
    }
    public void  setImageView(ImageView bmImage) {
        this.bmImage = bmImage;
    }
    public void  setImageView(ImageView bmImage,String name) {
        this.bmImage    = bmImage;
        this.filename   = name;
    }
    /**
     * Never uses the network. urldisplay is set first, since the memory cache check compares it
     * with the tag.
     */
    public boolean  getLocalImage(String urldisplay) {
        this.urldisplay = urldisplay;
        // Passing false loads the full-size image rather than the small preview.
        setLclBitmap(localImage(false));
        if ( getLclBitmap() != null ) {

            setImage(false);
            return true;
        }
        return false;
    }

    /**
     * Shows the local image, small if smallImgFirst is set, without using urldisplay, the network
     * or the tag check in setImage.
     */
    public void  execLocal() {
        final Bitmap bmp = localImage(smallImgFirst);
        if ( bmp != null )
            bmImage.setImageBitmap(bmp);
    }

    /**
     * The placeholder shows first. A local hit returns early without downloading, and its callback
     * runs on the calling thread; with smallImgFirst the full image and its callback follow 490 ms
     * later.
     */
    public void execute(final String urldisplay) {
        this.urldisplay  = urldisplay;
        // Derived from the URL's last path segment by getDefaultFileName.
        if ( filename == null)
            filename = getDefaultFileName();
        // Clears any old image at once; a null holder leaves the view empty until the load ends.
        if ( bmImage != null )
             bmImage.setImageDrawable(drawableHolder);


        final Bitmap bm = localImage(smallImgFirst);
        if ( bm != null ) {
            if (h != null) {
                if (bmImage != null)
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            bmImage.setImageBitmap(bm);
                        }
                    });
            } else if (bmImage != null)
                bmImage.setImageBitmap(bm);
            // Only a local hit can start the freshness check; a downloaded image is never
            // rechecked here.
            if (keepCheckingNew)
            checkingUpdate();
            if (interfaceOnloaded != null) {
                interfaceOnloaded.onLoaded(bm);
            }
            // The small image shows first; the full one follows as in setImage.
            if ( smallImgFirst && !smallImgOnly && bmImage != null )
                bmImage.postDelayed(new Runnable() { @Override public void run() {
                    bmImage.setImageBitmap(getLclBitmap());
                    if (interfaceOnloaded != null)
                        interfaceOnloaded.onLoaded(getLclBitmap());
                }}, 490);
            return;
        }
        // Reached only on a miss in both the memory cache and the file cache.
        InternetBitmap ib = new InternetBitmap(urldisplay);

        ib.setFileName(filename, folder);
        ib.setMemCached(memCached);
        ib.setSquare(square);
        ib.setWidth(width);
        // Passing h makes InternetBitmap post its display through the same Handler as the local
        // path.
        ib.setHandler(h);
        if (radiusCorner>0)
            ib.setRadiusCorner(radiusCorner);

        if (interfaceOnloaded != null) {
            // Failures also reach onLoaded, as a null bitmap, and the call runs on the download
            // thread.
            ib.setonImageLoaded(new InternetBitmap.onImageLoaded() {
                @Override
                public void loaded(ImageView imageView, boolean success, Bitmap bitmap) {
                    interfaceOnloaded.onLoaded(bitmap);

                }
            });
        }
        ib.execute(bmImage);
    }

    /**
     * Returns without checking when offline, when the URL contains "https", when the view has no
     * tag, or when the tag already ends in "_Checked".
     */
    protected void checkingUpdate() {
        if ( !Func.isNetworkAvailable(ctx) )
            return;
        if (urldisplay.contains("https"))
            return;
        if ( bmImage.getTag() == null )
            return;

        if (((String) bmImage.getTag()).contains("_Checked"))
            return;

        new Thread() {
            @Override
            public void run() {
                try {
                    // Same location that localImage reads; without a local file there is nothing
                    // to compare.
                    File file = new File(ctx.getExternalCacheDir().getAbsolutePath() + folder,
                            Func.clearUrlStr(filename,true));

                    if ( !file.exists() )
                        return;

                    final long modifi = file.lastModified();

                    // The file's modification time in milliseconds is appended with "&", so the
                    // URL is expected to already carry a query string.
                    GetHttp ht = new GetHttp(getUrldisplay()+"&cekModified="+modifi,
                                                    false,"" ,"",null);
                    String cekFile = ht.goGet();
                    if ( cekFile == null || cekFile.trim().equals("") )
                        return;
                    // The reply is parsed as an integer after newlines are stripped: "2\n" gives 2
                    // and starts a fresh download, "0" stops. A reply that is not a number throws,
                    // and the catch below ignores it.
                    if ( Integer.valueOf(cekFile.replace("\n","")) < 1)
                        return;

                    InternetBitmap bitmap = new InternetBitmap(getUrldisplay());
                    bitmap.setFileName(filename, folder);
                    bitmap.setMemCached(memCached);
                    bitmap.setSquare(square);
                    bitmap.setWidth(width);
                    if (radiusCorner>0)
                        bitmap.setRadiusCorner(radiusCorner);

                    // No Handler or callback is set, so the new image is posted through the view
                    // and onLoaded is not called.
                    bitmap.execute(bmImage);
                    // Marks the view as checked; setIt and the cache key strip this suffix, so the
                    // tag still matches the URL.
                    if ( bmImage.getTag() != null )
                         bmImage.setTag(bmImage.getTag()+"_Checked");

                }catch (Exception e){
                }
            }
        }.start();
    }

    /**
     * usr is prefixed to the cleaned file name. getLclBitmap may itself load the image from disk;
     * if it returns null, compress throws and the catch deletes the empty file.
     */
    protected void saveImage(String usr) {
        if ( filename == null )
             filename = getDefaultFileName();
        String path = ctx.getExternalCacheDir().getAbsolutePath();
        File dir = new File(path+folder);
        if (!dir.exists()){
            dir.mkdirs();
        }

        File imageFile = new File(dir, usr+Func.clearUrlStr(filename,true));

        FileOutputStream out=null;

        try {

            out = new FileOutputStream(imageFile);

            getLclBitmap().compress(Bitmap.CompressFormat.JPEG, qualitysaveImage, out);

            localed = true;

        } catch (Exception e) {
            imageFile.delete();
        } finally {
            try { if ( out != null ) out.close();}
            catch(Exception e1) { e1.printStackTrace(); }
        }
    }

    public String getDefaultFileName(){
        String[] list = getUrldisplay().split("/");
        return list[list.length-1].replace("?","")
                .replace("&","").replace("=","");
    }

    /**
     * The memory cache lookup uses the tag, not urldisplay. The file hit counts if either the file
     * or a sibling with "compressed" appended exists, but the decode is always given the first
     * path.
     */
    private Bitmap localImage(boolean smallOnly) {
        if ( bmImage != null && bmImage.getTag() != null ) {
            Bitmap cached = App.getBitmapFromMemCache(((String) bmImage.getTag()).replace("_Checked", ""));
            if (cached != null)
                return cached;
        }
        // No cache dir while external storage is unavailable: nothing is stored locally.
        if ( ctx.getExternalCacheDir() == null )
            return null;
        String path = ctx.getExternalCacheDir().getAbsolutePath();

        File imageFile = new File(path+folder, Func.clearUrlStr(filename,true));

        if (( imageFile.exists()) || new File(imageFile.getAbsoluteFile()+"compressed").exists()){

            // Marks the result as local, so setImage skips the fade-in unless forced.
            setFromInternet(false);
            try {
                Bitmap bmp = null;
                if (smallOnly)
                {
                    // Small preview; it is never put in the memory cache.
                    bmp =  Func.getThumbnailBitmap(ctx,imageFile.getAbsolutePath(),0.022f);
                }
                else {
                    if ( width == 0 )
                        width = bmImage.getWidth();

                     bmp = Func.getThumbnailBitmap(ctx,
                            imageFile.getAbsolutePath(), width);
                    // Only the full-size result is cached, and only when the tag matches the URL
                    // being shown.
                    if ( bmImage.getTag() != null && this.memCached
                            && ((String) bmImage.getTag()).replace("_Checked","").equals(getUrldisplay()) )
                        App.addBitmapToMemoryCache(((String) bmImage.getTag()).replace("_Checked","")
                                , bmp);
                }
                if (bmp != null)
                    return bmp;

            }
            catch(Exception ds){

            }
        }
        return null;
    }

    public int getQualitysaveImage() {
        return qualitysaveImage;
    }

    public void setQualitysaveImage(int qualitysaveImage) {
        this.qualitysaveImage = qualitysaveImage;
    }

    public File getLocalImageFile()
    {
        if ( filename == null)
            return null;

        String scale = "";
        // float plus int adds as numbers before the string join: 0.5f and width 720 give the
        // prefix "720.5_".
        if ( scaleProportionSceen > 0)
            scale = scaleProportionSceen+width+"_";

        return new File(ctx.getExternalCacheDir()+folder,scale+Func.clearUrlStr(filename,true));
    }

    /**
     * With a matching tag and a local source under smallImgFirst, the preview shows now and the
     * full image follows 490 ms later; otherwise the posted runnable runs with no delay. Without a
     * tag the bitmap is set directly, and any exception also ends in a direct set.
     */
    public void setImage(boolean anim) {
        localed= true;
        try {
            String url = null;
            if ( bmImage.getTag() != null)
                 url = ((String) bmImage.getTag()).replace("_Checked","");
            if ( url != null && url.equals(getUrldisplay()) ) {
                int delay = 0;
                if (  !FromInternet && smallImgFirst ) {
                    // show the small image now, the full one follows after a delay
                    delay = 490;
                    bmImage.setImageBitmap(getLclBitmap());
                    if ( smallImgOnly )
                          return;
                }
                if ( getLclBitmap() == null )
                    return;

                bmImage.postDelayed(new Runnable() { @Override public void run() {
                    // Checked again when the runnable runs, since the view may be bound to another
                    // URL by then.
                    if (bmImage.getTag() != null && ((String) bmImage.getTag()).replace("_Checked","")
                            .equals(getUrldisplay()) )  {
                        if ( bmImage == null )
                            return;

                        if ( smallImgFirst )
                               setLclBitmap(localImage(false));

                        bmImage.setImageBitmap(getLclBitmap());

                    }
                }},delay);
                anim = true;
            }
            if ( url == null ) {
                bmImage.setImageBitmap(getLclBitmap());
                anim = true;
            }

        }catch (Exception e){
            bmImage.setImageBitmap(getLclBitmap());
            anim = true;
        }


        if ( animate > 0  &&  anim)
        {
            // Local images fade in only when ForcedAnimate is set.
            if ( !isFromInternet() && !ForcedAnimate )
                return;
            fadeIn(anim);
        }
    }
    /**
     * setImage is the only caller and passes true, so the duration is 300 ms, delayed by animate
     * ms.
     */
    private void fadeIn(boolean force) {
        Animation  myAnimation;
        myAnimation = AnimationUtils.loadAnimation(ctx, android.R.anim.fade_in);
        bmImage.setAnimation(myAnimation);
        if ( ForcedAnimate || force)
            myAnimation.setDuration(300);
        else
            myAnimation.setDuration(400);
        myAnimation.setStartOffset(animate);
        myAnimation.start();
    }

    public void setForcedAnimate(boolean ForcedAnimate) {
        this.ForcedAnimate = ForcedAnimate;
    }
    public void AnimateFadeIn(int animate) {
        this.animate = animate;
    }

    public float getScaleProportionSceen() {
        return scaleProportionSceen;
    }

    public void setScaleProportionSceen(float scaleProportionSceen) {
        this.scaleProportionSceen = scaleProportionSceen;
    }

    public boolean isFromInternet() {
        return FromInternet;
    }

    public void setFromInternet(boolean fromInternet) {
        FromInternet = fromInternet;
    }

    public void setSmallImgFirst(boolean smallImgFirst){
        this.smallImgFirst = smallImgFirst;
    }

    public void setSmallImgOnly(boolean smallImgOnly){
        this.smallImgOnly = smallImgOnly;
    }
    public Bitmap getLclBitmap() {
        if (lcl == null)
            lcl = localImage(false);
        return lcl;
    }
    public void setLclBitmap(Bitmap bmp){
        this.lcl = bmp;
    }
    public void setCached(boolean memCached){
        this.memCached = memCached;
    }
    public void setReplaceOriginalBmpWithScaled(boolean replace){
        this.replaceOriginal = replace;
    }
    public boolean getLocaled(){
        return localed;
    }
    public void setRadiusCorner(int Radius){
        this.radiusCorner = Radius;
    }

    public boolean isSquare() {
        return square;
    }

    public void setSquare(boolean square) {
        this.square = square;
    }
    /**
     * Also writes the stripped value back into urldisplay; it must have been set by execute or
     * getLocalImage, or this throws on null.
     */
    public String getUrldisplay() {
        this.urldisplay = this.urldisplay.replace("_Checked","");
        return this.urldisplay;
    }

    public void setDrawableHolder(Drawable drawableHolder) {
        this.drawableHolder = drawableHolder;
    }

    public void setKeepCheckingNew(boolean keepCheckingNew) {
        this.keepCheckingNew = keepCheckingNew;
    }
    public void setImageOnloaded(onLoaded interfaceOnloaded){
        this.interfaceOnloaded = interfaceOnloaded;
    }
}
