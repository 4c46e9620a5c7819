/*
 * Holds process-wide state that screens and services share: the logged-in Police, an optional
 * impersonated Police, a notification message template, a request verification token, and a cookie
 * map whose latest value is also saved to a file through Func. A static bitmap LRU cache measured
 * in kilobytes is created lazily by its own accessors, so callers never need to initialise it
 * first. getPolice and setPolice switch to the impersonated record while impersonate mode is on,
 * while getLoginPolice and both token getters read the login record directly.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.LruCache;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;

import java.util.HashMap;

public class App extends Application {
    private boolean mainActRunning = false;
    private boolean inPersonateMode = false;
    private boolean BagDot = false;
    private Police police = null;
    private Police ImpersonatePolice = null;

    /**
     * Raw-typed and static, so every caller shares one cache; it stays null until the first
     * initBitmapCache call.
     */
    private static LruCache mMemoryCache;
    private static int maxMemory = 0;
    private String notifMessage = "";
    /*cookie store*/
    private HashMap<String, String> cookieStore = new HashMap<>();


    public static void initBitmapCache(){
        if(mMemoryCache != null)
            return;
        // The heap limit is taken in kilobytes and the cache gets one twentieth of it, e.g. a
        // 262144 KB limit gives a 13107 KB cache.
        maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory/20;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Entries are measured in kilobytes to match the unit of cacheSize, so eviction
                // starts once the summed entry sizes exceed that budget.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static void clearMemory(){
        try {
            if(mMemoryCache != null){
                // Only the entries are dropped; initBitmapCache then returns at once because the
                // cache object still exists.
                mMemoryCache.evictAll();
                initBitmapCache();
            }
        }catch (Exception e)
        {

        }
    }

    /**
     * Reports the free part of the heap currently allocated, in kilobytes, not the room left
     * before the heap limit.
     */
    public static long getCurrentMemoryFree()
    {
        long memkb = 0;
        try {
            Runtime s_runtime = Runtime.getRuntime();
            memkb = s_runtime.freeMemory();
            s_runtime.totalMemory();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return memkb / 1024;
    }

    public static void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        initBitmapCache();
        // A key that is already cached keeps its first bitmap. Bitmaps of 400 KB or more are not
        // stored, e.g. 400x256 ARGB_8888 is 409600 bytes, or 400 KB, and is skipped.
        if (getBitmapFromMemCache(key) == null) {
            /*calculate size*/
            if((bitmap.getByteCount() / 1024) >= 400)
                return; //jgn di cache
            mMemoryCache.put(key, bitmap);
        }
    }

    public static Bitmap getBitmapFromMemCache(String key) {
        initBitmapCache();
        // The cast is needed because the cache is raw-typed; a miss or an evicted key gives null.
        return (Bitmap) mMemoryCache.get(key);
    }

    public Police getPolice() {
        if(!isInPersonateMode())
            return police;
        else
            return getImpersonatePolice();
    }

    public Police getLoginPolice() {
        return police;
    }

    /**
     * In impersonate mode this writes only the impersonated slot, so the login record is left
     * unchanged.
     */
    public void setPolice(Police police) {
        if(!isInPersonateMode())
            this.police = police;
        else
            setImpersonatePolice(police);
    }

    public String getPoliceToken()
    {
        if(police != null)
            return police.getToken();
        return "";
    }

    public void setMainActRunning(boolean isRunning)
    {
        mainActRunning = isRunning;
    }

    public  boolean getMainActRunning() { return mainActRunning;}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public boolean isInPersonateMode() {
        return inPersonateMode;
    }

    /**
     * Sets the flag and the impersonated record together; passing false with null leaves
     * impersonation fully off.
     */
    public void setInPersonateMode(boolean inPersonateMode, Police impersonatePolice) {
        this.inPersonateMode = inPersonateMode;
        this.setImpersonatePolice(impersonatePolice);
    }

    public Police getImpersonatePolice() {
        return ImpersonatePolice;
    }

    public void setImpersonatePolice(Police impersonatePolice) {
        ImpersonatePolice = impersonatePolice;
    }

    public void setNotifMessage(String notifMessage) {
        this.notifMessage = notifMessage;
    }

    public String getNotifMessage() {
        return notifMessage;
    }

    public HashMap<String,String> getCookieStore()
    {
        return cookieStore;
    }

    public void clearCookies()
    {
        cookieStore.clear();
        // Writes null to the same file name that getCookies reads back when the map is empty.
        Func.saveObjectToFile("CookIT",getApplicationContext(),null);
    }

    public void addCookies(boolean clearFirst,String key, String cookie )
    {
        // Null or blank cookies are ignored and leave both the map and the saved file unchanged.
        if(cookie == null || cookie.trim().equals(""))
            return;
        if(clearFirst)
            cookieStore.clear();
        cookieStore.put(key,cookie);
        // Only the value is saved, not the key, which is why getCookies restores it under whatever
        // key it is asked for.
        Func.saveObjectToFile("CookIT",getApplicationContext(),cookie);
    }

    /**
     * When the in-memory store is empty, the saved cookie is restored under whatever key is
     * requested now. If nothing is saved, or nothing is stored under the key, this returns "".
     * The cookie is returned ending in ";".
     */
    public String getCookies(String key)
    {
        if(cookieStore.size() == 0)
        {
            String savedCookie = (String) Func.readObjectFromFile("CookIT",getApplicationContext());
            if(savedCookie == null)
                return "";
            cookieStore.put(key,savedCookie);
        }
        String cookie =   cookieStore.get(key);
        if(cookie == null)
            return "";
        if(!cookie.endsWith(";"))
            cookie += ";";
        return cookie;
    }

    public String getPoliceMblToken()
    {
        if(police != null)
            return police.getMblToken();
        return "";
    }

    /**
     * Kept in memory only; nothing here saves it to a file.
     */
    private String __RequestVerificationToken = "";
    public void setRequestVerificationToken(String __RequestVerificationToken)
    {
        this.__RequestVerificationToken = __RequestVerificationToken;
    }

    public String getRequestVerificationToken()
    {
        return this.__RequestVerificationToken;
    }
}
