/*
 * Static helpers for an Android client of a web service: URL templates whose ##TOKEN## parts
 * callers replace, permission checks, date and hash formatting, bitmap work, gzip, and reflection
 * that copies JSON values into model fields. The signed-in Police record and a disposition count
 * are stored as gzipped serialized objects in app-private files, and the file key depends on
 * whether App is in impersonate mode. Network calls run on new threads through GetJson and report
 * back through a Handler made on the caller's thread. loadlokasiIdPrivilege saves the user's
 * location and type, then starts a disposition loader and BGService; doRefreshTokenFromHTML
 * scrapes a form token and passes it to doResign.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Func;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.new_ver;
import garlanix.penyidikan.com.e_manajemenpenyidikan.App;
import garlanix.penyidikan.com.e_manajemenpenyidikan.BGService;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasuk;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasukSatkerDirektorat;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Formatter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.xml.sax.XMLReader;

/**
 * All members are static and the class is never instantiated here. The only mutable state is the
 * non-final static Strings, such as OBJECT_USER and OBJECT_USER_IMPERSONATE, which any caller
 * could reassign to change the file keys used for persistence.
 */
public class Func {

    public static final String ROOT_HOST = "https://portal.example";
    /**
     * HOST and HOSTB differ only in the case of the path segment after the host. Each endpoint
     * constant below is fixed to one of them, so moving an endpoint between the two changes the
     * exact path the server receives.
     */
    public static final String HOST = "https://api.portal.example/api/";
    public static final String HOSTB = "https://api.portal.example/Api/";
    public static final String COOKIESFILE = "CookIT";
    public static final String AUTH = "V2hWRXU3RTozbEJVREdKOmRHOXNiMjVuSTNCbGNtZDFibUZyWVc0amRHOXJaVzVwYm1ralpHVnVaMkZ1STJKaGFXc2plV0U9";
    public static final String DIR = "img/";
    /**
     * Tokens written between double hashes, such as ##IDLP## and ##MODELLP##, are placeholders.
     * Callers swap them with String.replace before the request, as the disposisi loaders further
     * down do with ##LOKASIID## and ##PAGES##.
     */
    public static final String PDF_WEBVIEW = "https://portal.example/Report/LaporanPolisiDeviceReport/?id=##IDLP##&&ModelLp=##MODELLP##&view=FitH";
    /**
     * Unlike PDF_WEBVIEW, this template ends with an empty ModelLp= parameter, so the model value
     * is appended by concatenation while only ##IDLP## is replaced.
     */
    public static final String URL_DISPOSISI_PDF = "https://portal.example/Report/LaporanPolisiReport/?id=##IDLP##&&ModelLp=";
    /**
     * SatkerLevel and SatkerId are fixed to 2 and 1 in the text, so only the jenis value in
     * ##BASE## varies between requests built from this template.
     */
    public static final String URL_DASHBOARD_CHART = HOST + "DashboardETL?Code=LPDASHBOARD&Parameter[0].Key=SatkerLevel&Parameter[0].Value=2&Parameter[1].Key=SatkerId&Parameter[1].Value=1&Parameter[2].Key=jenis&Parameter[2].Value=##BASE##";
    public static final String URL_VIPDASHBOARD = HOSTB + "Dashboard?code=VIPDASHBOARD_001";
    public static final String URL_UPDATE_PROFILE = HOST + "PersonelEditProfile/UpdateProfile";
    /**
     * Templates that end in "Value=" or "?id=" take their value by plain concatenation, as
     * loadlokasiIdPrivilege does with a username. Nothing in this class encodes that value, so a
     * caller that needs escaping can pass it through encodeURL first.
     */
    public static final String URL_IMPERSONATE = HOST + "dashboard?code=androImpersonate&Parameter[0].Key=username&Parameter[0].Value=";
    public static final String URL_PERSONAL_CASE = HOST + "dashboard?code=searchpersonelCases&Parameter[0].Key=personelId&Parameter[0].Value=";
    public static final String URL_PERSONAL_DOCUMENT = HOST + "dashboard?code=getMindikAnggota&Parameter[0].Key=personelId&Parameter[0].Value=";
    public static final String URL_TTD_LOKASI = HOST + "RolePolisi/GetTTDByLokasiPolisiId/?id=";
    public static final String URL_POST_DISPOSISI_DIREKTUR_KIRIM = HOST + "Laporanpolisi/DisposisiPimpinan/Post";
    public static final String URL_POST_DISPOSISI_FLOW100_KIRIM = HOST + "NotaDinasDisposisi/Post";
    public static final String URL_GET_UPDATE_COUNTING = HOST + "dashboard?code=androCekLpMasukDir&parameter[0].key=id&parameter[0].value=";
    public static final String URL_NOTIF_MSG = HOSTB + "LaporanPolisi/InfoNotifByLokasiPolisi/?LokasiId=";
    /**
     * The page, page size, sort and empty filter are written into this template, so a caller can
     * only fill in the ##LOKASIID## token.
     */
    public static final String URL_GET_DISPOSISI_ADMINSATKERDIREKTORAT = HOST + "IsiNomor/DsrGetIsiNomorBerkasLPGetBySatkerId/?satkerId=##LOKASIID##&sort=List_Berkas_Id-desc&page=0&pageSize=10&group=&filter=";
    public static final String URL_POST_SATKERDIR = HOSTB + "IsiNomor/UpdateNomorBerkasLP";
    /**
     * Each validation template carries ##CASEID## and ##FORMID##, plus a number or date token of
     * its own. Every token has to be replaced, or its literal text goes to the server.
     */
    public static final String URL_CHECK_NUMBER_SATKERDIR = HOSTB + "IsiNomor/CheckValidateNumber/?noberkas=##NOBERKAS##&CaseId=##CASEID##&FormId=##FORMID##";
    public static final String URL_CHECK_NUMBER_REFF_SPDP_SATKERDIR = HOSTB + "IsiNomor/CheckValidateRef/?CaseId=##CASEID##&FormId=##FORMID##";
    public static final String URL_CHECK_NUMBER_LHGP_SATKERDIR = HOSTB + "IsiNomor/CheckValidateLHGP/?tanggal=##TGL##&CaseId=##CASEID##&FormId=##FORMID##";
    /**
     * The search templates fix limit=10, the same as LOAD_PER_PAGE. The disposisi loaders below
     * pass "0" for ##PAGES##, so the first page is numbered 0.
     */
    public static final String URL_SEARCH_DATA = HOST + "dashboardETL?code=SEARCH2&Parameter[0].Key=prm&Parameter[0].Value=##VAL0REPLACE##&Parameter[1].Key=page&Parameter[1].Value=##PAGES##&Parameter[2].Key=limit&Parameter[2].Value=10";
    public static final String URL_SEARCH_LP = HOST + "dashboardETL?code=SEARCH&Parameter[0].Key=keyword&Parameter[0].Value=##VAL0REPLACE##&Parameter[1].Key=page&Parameter[1].Value=##PAGES##&Parameter[2].Key=limit&Parameter[2].Value=10&Parameter[3].Key=searchTerm&Parameter[3].Value=1";
    public static final String URL_SEARCH_PERSONIL = HOST + "dashboard?code=SEARCHPERSONEL&Parameter[0].Key=nama&Parameter[0].Value=##NAMA##&Parameter[1].Key=nrp&Parameter[1].Value=##NRP##&Parameter[2].Key=page&Parameter[2].Value=##PAGES##&Parameter[3].Key=limit&Parameter[3].Value=10";
    public static final String URL_PENCARIAN_SATKER = HOST + "dashboard?code=androPencarianSatker&Parameter[0].key=nama&Parameter[0].Value=##NAMASATKER##&Parameter[1].key=page&Parameter[1].Value=##PAGES##&Parameter[2].key=limit&Parameter[2].Value=10";
    public static final String URL_SATKER_DETAIL = HOST + "dashboard?code=androPencarianSatkerDokumen&Parameter[0].Key=id&Parameter[0].Value=";
    /**
     * Six filter tokens, from ##SATKER## to ##STATUS##, plus ##PAGES## are replaced by callers.
     * The page size is fixed at 10 in the last parameter.
     */
    public static final String URL_LAPORAN_INFORMASI = HOST + "dashboard?code=GetAndroidLaporanInformasi&Parameter[0].Key=q1&Parameter[0].value=##SATKER##" +
            "&Parameter[1].Key=q2&Parameter[1].Value=##PEMBUAT##" +
            "&Parameter[2].Key=q3&Parameter[2].Value=##NOMOR##" +
            "&Parameter[3].Key=q4&Parameter[3].Value=##TANGGAL##" +
            "&Parameter[4].Key=q5&Parameter[4].Value=##DUGAAN##" +
            "&Parameter[5].Key=q6&Parameter[5].Value=##STATUS##" +
            "&Parameter[6].Key=page&Parameter[6].Value=##PAGES##" +
            "&Parameter[7].Key=limit&Parameter[7].Value=10";
    public static final String URL_PERSONALID = HOST + "PersonelEditProfile/GetByPersonelId/?Id=";
    public static final String URL_GET_DISPOSISI_FLOW100_KEPADA = HOST + "personel/GetKepada/?roleId=";
    public static final String URL_GET_DISPOSISI_DIREKTUR100 =HOST + "NotaDinasDisposisi/DsrGet/?id=##LOKASIID##&sort=LpId-desc&page=##PAGES##&pageSize=10&group=&filter=";
    public static final String URL_GET_DISPOSISI_DIREKTUR_UNREAD =HOST + "LaporanPolisi/GetAllLPBelumIsiDisposisi/?id=##LOKASIID##&sort=&page=##PAGES##&pageSize=10&group=&filter=";//hanya ambil 10 yg terbaru
    public static final String URL_GET_DISPOSISI_DIREKTUR_ALL =HOST + "LaporanPolisi/DsrGetAllInformationSendLP/?id=##LOKASIID##&sort=&page=##PAGES##&pageSize=10&group=&filter=";
    /**
     * This is the same query that loadlokasiIdPrivilege builds inline from HOST. A change to the
     * endpoint has to be made in both places.
     */
    public static final String URL_GET_LOKASIID = HOST+"dashboard?code=androUser&parameter[0].key=username&parameter[0].value=";

    public static final String EXTFOLDERWORK = "ePenyidikan";
    public static final String API_HOST = "https://api.portal.example";
    /**
     * The trailing "?" lets cekNewVersion append "v=" and the installed version code directly.
     */
    public static final String API_NEW_VERSION = "http://updates.example/ceknewVersionApp.php?";


    /**
     * doResign posts to this URL when it gets a null url, and only in that case it adds the
     * RememberMe, DeviceId and NoHP fields.
     */
    public static final String URL_LOGIN=ROOT_HOST+"/Account/MblLoginCtx";

    /**
     * AskPermission requests all six of these together, and getPermissionState reports true only
     * when every one of them is granted. Adding an entry here makes both the request and the check
     * include it.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
    };

    /**
     * Request code handed to requestPermissions, which comes back in the activity's
     * onRequestPermissionsResult.
     */
    public final static int PERMISSION_ALL = 1;

    public static String TEMPID = "2031";
    /**
     * Matches the page size of 10 written into the search and disposisi URL templates.
     */
    public final static int LOAD_PER_PAGE = 10;

    /**
     * getActiveNetworkInfo returns null when there is no default network, which gives false. The
     * call needs ACCESS_NETWORK_STATE, which is listed in PERMISSIONS.
     */
    public static boolean isNetworkAvailable(Context con) {
        ConnectivityManager cm = (ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Gives text such as "Android REL version-28" on a release build, since CODENAME is "REL"
     * there. Preview builds report their codename instead.
     */
    public static String getandroidVersion() {
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        String version = "Android "+ Build.VERSION.CODENAME +" version-"+sdkInt;
        return version;
    }
    /**
     * Returns the Settings.Secure ANDROID_ID string, which is read as the device identifier. It
     * can change after a factory reset.
     */
    public static String getDeviceID(Context con) {
        return Settings.Secure.getString(con.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * The code is lower-cased before building the Locale. The new locale is set on the Resources'
     * own Configuration and pushed back with updateConfiguration, so only strings loaded
     * afterwards come out in the new language. Text already on screen keeps the old language until
     * it is loaded again.
     */
    public static void changeLang(Context context, String lang_code) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(lang_code.toLowerCase())); // API 17+ only.
        } else {
            conf.locale = new Locale(lang_code.toLowerCase());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.getApplicationContext().createConfigurationContext(conf);
        }else {
            res.updateConfiguration(conf, dm);
        }
        res.updateConfiguration(conf, dm);
    }

    /**
     * These three formatters use the device's default locale and time zone, so month names and the
     * calendar date follow the phone's settings.
     */
    public static String getDateNow_dMyyyy() {
        DateFormat df = new SimpleDateFormat("d/M/yyyy");
        Date dateobj = new Date();
        return df.format(dateobj);
    }
    public static String getDateNow_ddMMMMyyy() {
        DateFormat df = new SimpleDateFormat("dd MMM yyyy");
        Date dateobj = new Date();
        return df.format(dateobj);
    }
    /**
     * true keeps the dashes (yyyy-MM-dd) and false strips them (yyyyMMdd).
     */
    public static String getDateNow(boolean removedash) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dateobj = new Date();
        String s = df.format(dateobj);
        if (!removedash) s = s.replace("-", "");
        return s;
    }

    /**
     * Returns milliseconds. The String[] overload and getDayMillis both return seconds.
     */
    public static long getUnixTime() {

        long unixTime = System.currentTimeMillis();
        return unixTime;
    }

    /**
     * Reads a static int field by name, for example from a generated R inner class. For a static
     * field, the Field object passed to getInt is ignored as the target. A missing, non-int or
     * non-static field ends in the catch and gives -1.
     */
    public static int getResId(String variableName, Class<?> c) {

        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * When the model already starts with the manufacturer, only the capitalized model is returned,
     * so "Acme" with model "Acme X1" gives "Acme X1" instead of "Acme Acme X1". One manufacturer,
     * matched without regard to case, is printed in upper case as a prefix. Every other model
     * keeps its own casing.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else if (manufacturer.equalsIgnoreCase("HTC")) {
            return "HTC " + model;
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Upper-cases the first letter of every word
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        String phrase = "";
        boolean capitalizeNext = true;
        for (char c : chars) {
            // capitalizeNext stays true until a letter arrives, so digits and punctuation don't
            // use it up. "x-ray 2go" becomes "X-ray 2Go": the 'r' after '-' is unchanged, but the
            // 'g' after "2" is the first letter of that word.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase = phrase + Character.toUpperCase(c);
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase = phrase + c;
            }
        }
        return phrase;
    }

    /**
     * Pass -100 for month, year, hour, min or sec to keep the current value;
     * a day that is not positive is added to the current day.
     *
     * @return unix time in seconds
     */
    public static long getDayMillis(int day, int month, int year, int hour, int min, int sec) {
        Calendar calendar = Calendar.getInstance();

        // A positive day sets the day of the month. Zero or a negative value is added to today, so
        // 0 keeps today and -1 gives yesterday. Calendar is lenient and fields are combined at
        // getTimeInMillis, so day 31 with month 2 in a non-leap year comes out as the 3rd of
        // March.
        if (day > 0) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, day);
        }
        if (month != -100)
            calendar.set(Calendar.MONTH, month - 1);
        if (year != -100)
            calendar.set(Calendar.YEAR, year);
        if (hour != -100)
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        if (min != -100)
            calendar.set(Calendar.MINUTE, min);
        if (sec != -100)
            calendar.set(Calendar.SECOND, sec);
        calendar.set(Calendar.MILLISECOND, 0); // set millisecond to 0.

        // The integer division drops the milliseconds, and they were already set to zero above.
        long unixTime = calendar.getTimeInMillis() / 1000;
        return unixTime;
    }

    /**
     * densityDpi / 160 is the scale from dp to px. At 480 dpi that is 3.0, so 16 dp gives 48.0 px.
     * The result is not rounded.
     */
    public static float convertDpToPixel(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * The Context has to be an Activity. Any other Context throws ClassCastException, which is
     * caught and gives -1, and getWidthScreen below behaves the same way.
     */
    public static int getHeightScreen(Context con) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            ((Activity) con).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            return height;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int getWidthScreen(Context con) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            ((Activity) con).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            return width;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Picks qty paths from cache/img, uniformly and with replacement, so the same file can appear
     * more than once. qty 0 gives an empty list. The folder has to exist and hold at least one
     * file, since nextInt(0) throws on an empty array.
     */
    public static ArrayList<String> randomFile(Context con, int qty) {
        File folder = new File(con.getCacheDir(), DIR);
        File[] files = folder.listFiles();
        int size = files.length;
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < qty; i++) {
            int index = new Random().nextInt(size);
            paths.add(files[index].getAbsolutePath());
        }
        return paths;
    }

    /**
     * Reverses convertDpToPixel: 48 px at 480 dpi gives 16 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Converts {day, month, year[ hh:mm], [hh:mm]} to unix time in seconds
     */
    public static long getUnixTime(String[] da) {
        String day, month, year, hour, min;
        day = da[0];
        month = da[1];
        year = da[2];

        // Two array shapes are accepted. With {"5", "3", "<year> 14:30"} the time rides on the
        // year element. With {"5", "3", "<year>", "14:30"} it is the fourth element. The month is
        // 1-based because getDayMillis subtracts one, seconds are always 0, and a day of "0" or
        // less becomes an offset from today.
        String[] t = year.split(" ");
        if (t.length > 1) {
            year = t[0];
            String[] v = t[1].split(":");
            hour = v[0];
            min = v[1];
        } else {
            String[] v = da[3].split(":");
            hour = v[0];
            min = v[1];
        }
        return getDayMillis(Integer.valueOf(day), Integer.valueOf(month), Integer.valueOf(year), Integer.valueOf(hour), Integer.valueOf(min), 0);
    }

    /**
     * sha 1
     *
     * @param key
     * @return
     */
    public static String sha1(String key) {
        if (key == "") return "";
        try {
            // The input is hashed as UTF-8 bytes and byteToHex turns the 20-byte digest into 40
            // lowercase hex characters. If SHA-1 or UTF-8 is unavailable, the method falls through
            // to "".
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            mDigest.reset();
            mDigest.update(key.getBytes("UTF-8"));
            return byteToHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * For a Byte argument, %02x prints the unsigned value padded to two digits, so the byte -1
     * becomes "ff" and 10 becomes "0a".
     */
    private static String byteToHex(final byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes)
            formatter.format("%02x", b);

        String res = formatter.toString();
        formatter.close();
        return res;
    }

    public static String md5(String text) {
        if (text.trim() == "") return "";
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            if (text != null) {
                MessageDigest digest = MessageDigest.getInstance(MD5);
                // Unlike sha1, the text is encoded with the platform default charset, so the two
                // hashes may read different bytes for non-ASCII text.
                digest.update(text.getBytes());

                // Create Hex String
                text = new BigInteger(1, digest.digest()).toString(16);
                while (text.length() < 32) {
                    text = "0" + text;
                }
            }
            // md5
            return text;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Bitmap getBitmapView(View v, int factor) {
        Bitmap bitmap;
        try {

            // The returned bitmap is the view's own drawing cache, which stays enabled afterwards.
            // It belongs to the view and can be replaced when the cache is rebuilt, so a caller
            // that keeps it should copy it. factor is passed on as the drawing cache quality.
            v.setDrawingCacheEnabled(true);
            v.setDrawingCacheQuality(factor);

            v.buildDrawingCache();

            bitmap = v.getDrawingCache();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * String to base64
     *
     * @param text
     * @return
     */
    public static String getbase64(String text) {
        String data = "";
        try {
            byte[] bytes = text.getBytes("UTF-8");
            // Base64.DEFAULT wraps lines at 76 characters and ends with a newline. A caller that
            // puts the result in a header or URL has to strip or avoid those.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * @param bmpOriginal
     * @param newWidth
     * @return
     */
    public static Bitmap scaleBMP(Bitmap bmpOriginal, int newWidth) {

        if (bmpOriginal == null) return null;
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        // The target height keeps the aspect ratio, and then both sides are divided by 1.5 and
        // truncated. A 1200x800 bitmap with newWidth 600 gets newHeight 400, and the result is
        // 400x266. If a very wide image rounds newHeight to 0, the original is returned unchanged.
        int newHeight = (newWidth * height) / width;
        if (newHeight > 0) {
            // scale the bitmap
            return Bitmap.createScaledBitmap(bmpOriginal, (int) (newWidth / 1.5), (int) ((newHeight / 1.5)), false);
        } else {
            return bmpOriginal;
        }
    }

    /**
     * @param con
     * @param src
     * @param radius
     * @return
     */
    @SuppressLint("NewApi")
    public static Bitmap blurRenderScript(final Context con, Bitmap src, int radius) {

        try {
            // The blur intrinsic below is created for U8_4, four bytes per pixel, so the source is
            // copied to ARGB_8888 first. If that copy throws, the original bitmap is used as it
            // is.
            src = Func.RGB565toARGB888(src);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Bitmap outputBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript renderScript = RenderScript.create(con);

        Allocation tmpIn = Allocation.createFromBitmap(renderScript, src);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        //Intrinsic Gausian blur filter
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setInput(tmpIn);
        // Set the radius of the blur
        theIntrinsic.setRadius(radius);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);

        renderScript.destroy();
        return outputBitmap;
    }

    private static Bitmap RGB565toARGB888(Bitmap img) throws Exception {
        // Works for a bitmap of any config: the pixels are read as ARGB ints and written into a
        // new mutable ARGB_8888 bitmap. For a short time this needs the int array and the new
        // bitmap, about 8 bytes per pixel in all.
        int numPixels = img.getWidth() * img.getHeight();
        int[] pixels = new int[numPixels];

        //Get JPEG pixels.  Each int is the color values for one pixel.
        img.getPixels(pixels, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());

        //Create a Bitmap of the appropriate format.
        Bitmap result = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);

        //Set RGB pixels.
        result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return result;
    }

    /**
     * Popupwindow with full void layout and opacity alpha
     *
     * @param parent
     * @param actloc
     * @param resLoader
     * @param res
     * @return
     */
    public static PopupWindow popUpLoader(View parent, Activity actloc, int resLoader, int res) {
        // The popup is shown at once over the parent's window and returned, so the caller has to
        // keep it and dismiss it.
        PopupWindow popup = new PopupWindow(actloc);
        popup.setContentView(actloc.getLayoutInflater().inflate(resLoader, null));
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setAnimationStyle(android.R.style.Animation_Toast);
        // res > 0 is a drawable resource, res < 0 removes the background, and 0 leaves the
        // PopupWindow's default background in place.
        if (res > 0)
            popup.setBackgroundDrawable(actloc.getResources().getDrawable(res));

        if (res < 0) // remove background
            popup.setBackgroundDrawable(null);
        popup.showAtLocation(parent, Gravity.FILL_VERTICAL, 0, 0);
        return popup;
    }

    /**
     * Walks the tree depth first and stops at the first required field that is blank or whitespace
     * only, after showing the toast. A tag must be a String when present, because any other tag
     * object makes the cast throw ClassCastException. Untagged EditTexts are not checked.
     */
    public static boolean ValidateEditText(ViewGroup viewroot) {
        for (int i = 0; i < viewroot.getChildCount(); ++i) {
            View nextChild = viewroot.getChildAt(i);
            if ((nextChild instanceof ViewGroup)) {
                if (!ValidateEditText((ViewGroup) nextChild)) return false;
            } else if (nextChild instanceof EditText) {
                if (nextChild.getTag() != null) {
                    EditText editText = (EditText) nextChild;
                    if (((String) editText.getTag()).equals("required") && (editText.getText().toString().trim().equals(""))) {
                        Toast(viewroot.getContext(), R.string.semua_harus_diisi, Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * File.delete returns false for a missing path or a non-empty directory. deleteFile(File)
     * further down removes a directory's contents first.
     */
    public static boolean deleteFile(String str) {
        try {
            File file = new File(str);
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }


    public static String saveBitmaptoFile(Bitmap bmp, int quality, String filename, boolean temp) {
        // save bitmap as JPEG
        try {
            File outputDir = null;
            File outputFile = null;
            String fname = "";
            String sexternal = "";
            // Without temp, filename must be a full path containing "/"; otherwise outputDir stays
            // null and the method returns null. With temp, the file goes to external storage under
            // ePenyidikan/temps as "Plus_" + filename, and that path is returned. quality is the JPEG
            // quality, from 0 to 100.
            if (!temp) {
                if (filename.contains("/")) {
                    String a[] = filename.split("/");
                    fname = a[a.length - 1];
                    outputDir = new File(filename.replace(a[a.length - 1], ""));
                }
            }
            if (temp) {
                sexternal = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + EXTFOLDERWORK;
                sexternal = sexternal + "/temps";
                outputDir = new File(sexternal);
                fname = "Plus_" + filename;
            }
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            outputFile = new File(outputDir, fname);
            FileOutputStream out = new FileOutputStream(outputFile);
            // The bitmap is always written as JPEG whatever extension the name has, so any
            // transparency is lost.
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
            if(temp)return sexternal + "/" + fname;
            return filename;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getDominantColor(Bitmap bitmap) {
        // The single pixel of a filtered 1x1 scale stands for the whole image. The color int is
        // read before the temporary bitmap is recycled.
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        final int color = newBitmap.getPixel(0, 0);
        newBitmap.recycle();
        return color;
    }


    public static Bitmap getScaledBmp(Bitmap bmp, float ratio) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // The new sides are truncated, so ratio 0.5 on 101x51 gives 50x25. A ratio that makes
        // either side 0 throws, because createScaledBitmap needs positive sizes.
        int newWidth = (int) (width * ratio);
        int newHeight = (int) (height * ratio);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true);
        return scaledBitmap;
    }

    /**
     * Create temp Folder externalstorage path + /ePenyidikan/temps
     *
     * @return
     */
    public static File tempFolder() {
        // saveBitmaptoFile with temp=true writes to this same folder, and createTemporaryFile uses
        // it too. Writing to external storage depends on WRITE_EXTERNAL_STORAGE from PERMISSIONS.
        File tempImageFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + EXTFOLDERWORK + "/temps");
        if (!tempImageFolder.exists())
            tempImageFolder.mkdirs();
        return tempImageFolder;
    }

    /**
     * Create temp file in temp folder directory
     *
     * @param prefix
     * @param suffix
     * @return
     * @throws Exception
     */
    public static File createTemporaryFile(String prefix, String suffix) throws Exception {
        File tempImageFolder = tempFolder();
        if (!tempImageFolder.exists()) {
            tempImageFolder.mkdir();
        }
        // File.createTempFile requires a prefix of at least three characters and uses ".tmp" when
        // the suffix is null. The name gets a unique number between prefix and suffix.
        return File.createTempFile(prefix, suffix, tempImageFolder);
    }

    public static void saveObjectToFile(String settingsFile, Context con, Object obj) {
        try {
            // Written aside and then renamed over the file, so that a reader on another thread
            // never opens it half written.
            File part = File.createTempFile(settingsFile, null, con.getFilesDir());
            FileOutputStream fo = new FileOutputStream(part);
            GZIPOutputStream gzipo = new GZIPOutputStream(fo);
            ObjectOutputStream os = new ObjectOutputStream(gzipo);
            // obj must be Serializable. An int passed in by saveCurrentDisposisiPolice is stored
            // as an Integer. Closing the ObjectOutputStream closes the whole chain and writes the
            // gzip trailer, so the file is complete before the rename. The later closes find the
            // streams already closed.
            os.writeObject(obj);
            os.close();
            gzipo.close();
            fo.close();
            part.renameTo(con.getFileStreamPath(settingsFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object readObjectFromFile(String settingsFile, Context con) {
        try {
            // A missing file, a stream that is not gzip, or a class that no longer matches all end
            // in the empty catch. Callers then get null and have to handle it before casting.
            FileInputStream streamIn = con.openFileInput(settingsFile);
            GZIPInputStream gzipio = new GZIPInputStream(streamIn);
            ObjectInputStream objectinputstream = new ObjectInputStream(gzipio);
            Object obj = objectinputstream.readObject();
            objectinputstream.close();
            gzipio.close();
            streamIn.close();
            return obj;
        } catch (Exception e) {

        }
        return null;
    }

    private static String intToIp(int i) {
        // DhcpInfo stores the address with its first octet in the lowest byte. The four bytes are
        // therefore taken from high to low and the list is reversed, so an int with bytes b3 b2 b1
        // b0 from high to low prints as "b0.b1.b2.b3".
        String val[] = (((i >> 24) & 0xFF) + "#" + ((i >> 16) & 0xFF) + "#" + ((i >> 8) & 0xFF) + "#"
                + (i & 0xFF)).split("#");

        List list = new ArrayList<String>(Arrays.asList(val));
        Collections.reverse(list);
        return TextUtils.join(".", list);
    }

    /**
     * Get This device current gateway IP that connect to WiFi
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public static String getGatewayWIFI_IP(Context con) {
        WifiManager wm = (WifiManager) con.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo d = wm.getDhcpInfo();
        if (d == null) return null;
        return intToIp(d.gateway);
    }

    /**
     * To check whether WiFi is really connected to Gateway WiFi
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public static boolean checkWifiOnAndConnected(Context con) {

        WifiManager wifiMgr = (WifiManager) con.getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo == null) return false;
            // A network id of -1 means the radio is on but not joined to any configured network.
            int networkId = wifiInfo.getNetworkId();
            if (networkId != -1) {
                return true; // Wifi connected
            } else {
                return false;  //Wify enabled but not connected.
            }
        } else {
            return false; // Wifi not enabled.
        }
    }

    /*
   * Convert BASE64 to image decode
   * */
    public static Bitmap decodeBase64Image(String coded) {
        // Base64.decode throws IllegalArgumentException on characters outside the alphabet.
        // BitmapFactory returns null when the bytes are valid Base64 but not an image.
        byte[] decodedBytes = Base64.decode(coded, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        return bitmap;
    }

    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            // matches() needs the whole text to be one address, so surrounding spaces or a second
            // address make it false.
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * Return Arraylist Object of obj Assuming JSONArray contains jsonobject
     *
     * @param obj
     * @param rs  JSONArray must have jsonobject inside
     * @return
     */

    public static ArrayList<Object> setObjectWitJSONArray(Object obj, JSONArray rs, ArrayList<String> skipKey) {

        // setObjectWitJSON fills and returns the obj it is given, so every entry in this list
        // refers to that one instance, holding values merged from all elements in order. An
        // element that is not a JSONObject throws ClassCastException, which this catch for
        // JSONException does not take.
        ArrayList<Object> objects = new ArrayList<>();
        for (int i = 0; i < rs.length(); i++) {
            try {
                objects.add(setObjectWitJSON(obj, (JSONObject) rs.get(i), skipKey));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return objects;
    }


    public static ArrayList<String> getProperties(JSONArray js) {

        ArrayList<String> properties = new ArrayList<>();
        for (int i = 0; i < js.length(); i++) {
            try {
                // Each element is converted to text. An element that cannot be read is skipped, so
                // the list can be shorter than the array.
                properties.add(js.getString(i));
            } catch (JSONException e) {
            }
        }

        return properties;
    }

    /**
     * JSONObject to Object conversion
     *
     * @param obj
     * @param rs
     * @param skipKey
     * @return
     */
    public static Object setObjectWitJSON(Object obj, JSONObject rs, ArrayList<String> skipKey) {

        Iterator<String> temp = rs.keys();

        while (temp.hasNext()) {
            String key = temp.next();
            try {
                // A null or empty skipKey skips nothing. Matching is exact and case-sensitive.
                if (skipKey != null && skipKey.size() > 0 && skipKey.indexOf(key) > -1) {
                    continue;
                }
                // getDeclaredField only searches the runtime class itself, so JSON keys for fields
                // inherited from a superclass, and keys with no matching field, throw and are
                // skipped by the empty catch.
                Field field = obj.getClass().getDeclaredField(key);
                field.setAccessible(true);
                Object value = rs.get(key);
                FieldFilterReflection(field, value, obj);
            } catch (Exception e) {
            }
        }
        return obj;
    }


    /**
     * Converts a JSON value to the field's type. For a boolean, "" and "false" give false and
     * "true" gives true. Any other text is parsed as an integer where only 1 is true; non-numeric
     * text throws and leaves the field unchanged. For an int, long or Long, "" gives 0. A
     * JSONArray is appended to the list the field already holds, so that field must already be a
     * non-null ArrayList.
     * Everything else is stored as String.valueOf, so JSON null becomes the text "null". A field
     * of another type throws here, and the exception is caught and printed.
     */
    public static void FieldFilterReflection(Field field, Object value, Object target) {
        try {
            if (field.getType().equals(boolean.class)) {
                if (String.valueOf(value).equals("")) {
                    field.setBoolean(target, false);
                    return;
                }
                if (String.valueOf(value).equals("false")) {
                    field.setBoolean(target, false);
                    return;
                }
                if (String.valueOf(value).equals("true")) {
                    field.setBoolean(target, true);
                    return;
                }
                // "1" gives true, and "0" or "2" give false. A JSON number such as 1.0 prints as
                // "1.0", which Integer.valueOf rejects, so the field keeps its old value.
                if (Integer.valueOf(String.valueOf(value)) == 1) {
                    field.setBoolean(target, true);
                } else {
                    field.setBoolean(target, false);
                }
            } else if (field.getType().equals(int.class)) {
                if (String.valueOf(value).equals("")) {
                    field.setInt(target, 0);
                    return;
                }
                // A whole JSON number like 5 prints as "5" and is stored. A decimal such as 5.5 or
                // text out of int range throws, and the field stays as it was.
                field.setInt(target, Integer.valueOf(String.valueOf(value)));
            } else if (field.getType().equals(long.class) || field.getType().equals(Long.class)) {
                if (String.valueOf(value).equals("")) {
                    field.set(target, 0L);
                    return;
                }
                field.set(target, Long.valueOf(String.valueOf(value)));
            } else if (value instanceof JSONArray) {

                ArrayList<String> list = (ArrayList<String>) field.get(target);

                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    // Each element is stored with getString, so numbers in the array end up as
                    // their text.
                    list.add(array.getString(i));
                }
            } else {
                field.set(target, String.valueOf(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String unixTimetoAgo(long unixtime) {
        try {
            Date dateobj = new Date();
            long unixNow = dateobj.getTime();

            // The argument is in milliseconds since the epoch, while unixtimeToDate below takes
            // seconds. A time 3 hours and 10 minutes ago gives "3 jam yang lalu", and one 25 days
            // ago gives only day and month.
            long duration = unixNow - unixtime;
            // duration is in milliseconds. Under 59 minutes it shows minutes ("baru saja" under
            // one minute), then hours under 24, then days under 20. Older times fall through to a
            // date, through unixtimeToDate, which takes seconds.
            if (TimeUnit.MILLISECONDS.toMinutes(duration) < 59) {
                if (TimeUnit.MILLISECONDS.toMinutes(duration) == 0)
                    return "baru saja";
                return TimeUnit.MILLISECONDS.toMinutes(duration) + " menit yang lalu";
            } else if (TimeUnit.MILLISECONDS.toHours(duration) < 24) {
                return TimeUnit.MILLISECONDS.toHours(duration) + " jam yang lalu";
            } else if (TimeUnit.MILLISECONDS.toDays(duration) < 20) {
                return TimeUnit.MILLISECONDS.toDays(duration) + " hari yang lalu";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return unixtimeToDate(unixtime / 1000L);
    }

    public static String unixtimeMillisToDate(String unixtime) {
        // The string has to be decimal milliseconds. Long.valueOf throws NumberFormatException on
        // anything else, and nothing here catches it.
        Date date = new Date(Long.valueOf(unixtime));
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        return format.format(date);
    }

    public static String unixtimeToDate(long unixtime) {

        Date date = new Date(unixtime * 1000L);
        // The pattern has no year and ends with a space. The month abbreviation follows the
        // default locale.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM ", Locale.getDefault());
        return format.format(date);

    }

    /**
     * Strips URL characters so the string can be used as a name
     *
     * @param url
     * @return
     */
    public static String clearUrlStr(String url, boolean full) {
        if (!full) {
            String a[] = url.split("/");
            if (a.length > 1) url = a[a.length - 1];
        }
        url = url.replace("/", "");
        url = url.replace(":", "");
        url = url.replace("&", "");
        url = url.replace("?", "");
        url = url.replace(".jpg", "");
        url = url.replace("http", "");
        url = url.replace("https", "");
        url = url.replace("=", "");
        return url;
    }

    public static void setImageViewgray(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every pixel to gray. resetImageViewgray clears the filter, whichever
        // filter was set.
        matrix.setSaturation(0);  //0 means grayscale
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(cf);
    }

    public static void resetImageViewgray(ImageView imageView) {
        imageView.setColorFilter(null);
    }

    /**
     * @param bitmap
     * @param pixels
     * @return
     */
    @SuppressLint("NewApi")
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels, boolean autofit) {
        Bitmap output = null;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // autofit makes the output a square of the bitmap's width. Because the same rect is the
        // source and the target, a taller image keeps only its top square: 200x300 gives 200x200
        // cut from the top.
        if (autofit) height = width;
        output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The mask is drawn in an opaque color, and SRC_IN then keeps the bitmap's pixels only
        // where the mask has alpha, so the mask color never shows. pixels of 0 or less draws a
        // plain rectangle, which gives square corners.
        if (pixels > 0) {
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        } else {
            canvas.drawRect(rectF, paint);
        }

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // Children are deleted before the directory itself, because File.delete fails on a
            // directory that still has entries.
            for (File f : files) {
                deleteFile(f);
            }
        }
        file.delete();
    }

    /**
     * GZIP
     */
    public static byte[] GZIPcompress(String text) {
        byte[] compressed = null;
        try {
            // getBytes uses the default charset, and GZIPdecompress decodes with the same default,
            // so the two reverse each other on one device. The buffer starts at the text length
            // and grows as needed.
            ByteArrayOutputStream obj = new ByteArrayOutputStream(text.length());
            GZIPOutputStream gzip = new GZIPOutputStream(obj);
            gzip.write(text.getBytes());
            gzip.close();
            compressed = obj.toByteArray();
            obj.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return compressed;
    }

    public static GZIPInputStream GZIPdecompressByte(byte[] ins) {
        // The GZIPInputStream constructor reads the gzip header, so bytes that are not gzip fail
        // there and give null. The returned stream is open, and the caller reads and closes it.
        if (ins.length == 0)
            return null;
        GZIPInputStream gis = null;
        try {
            ByteArrayInputStream obj = new ByteArrayInputStream(ins);
            gis = new GZIPInputStream(obj, 32);
            return gis;
        } catch (Exception e) {
        }

        return null;
    }

    public static String GZIPdecompress(byte[] ins) {
        if (ins.length == 0)
            return "";
        ByteArrayOutputStream outStr = new ByteArrayOutputStream();

        try {
            ByteArrayInputStream obj = new ByteArrayInputStream(ins);
            GZIPInputStream gis = new GZIPInputStream(obj, 128);

            byte[] buffer = new byte[128];

            int read;

            // Reads in 128-byte chunks until the end of the stream. On corrupt data the catch
            // keeps what was already inflated, so the result can be a partial text instead of an
            // empty one.
            while ((read = gis.read(buffer)) != -1) {
                outStr.write(buffer, 0, read);
            }

            gis.close();
            obj.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return outStr.toString();

    }


    /**
     * Get view id resource by name
     *
     * @param name
     * @return
     */
    public static int getIdByName(String name, Context con) {
        String packageName = con.getPackageName();
        // getIdentifier returns 0 when no resource of that type has the name.
        // getDrawableResourceByName below does the same.
        int resId = con.getResources().getIdentifier(name, "id", packageName);

        return resId;
    }

    /**
     * Get string from string.xml by name
     *
     * @param name
     * @return
     */
    @NonNull
    public static String getStringResourceByName(String name, Context con) {
        String packageName = con.getPackageName();
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException, so
        // the NonNull result depends on the name existing.
        int resId = con.getResources().getIdentifier(name, "string", packageName);
        return con.getString(resId);
    }

    public static int getDrawableResourceByName(String name, Context con) {
        String packageName = con.getPackageName();
        int resId = con.getResources().getIdentifier(name, "drawable", packageName);
        return resId;
    }

    @NonNull
    public static String setFirstCharacterWord(String in) {
        try {
            StringBuffer result = new StringBuffer();
            // The text is split on single spaces and a space follows every word, so "satu dua"
            // becomes "Satu Dua " with a trailing space. Two spaces in a row produce an empty
            // word, chars[0] throws, and the input comes back unchanged.
            for (String word : in.split(" ")) {
                char chars[] = word.trim().toCharArray();
                chars[0] = Character.toUpperCase(chars[0]);
                result.append(new String(chars)).append(" ");
            }
            return result.toString();
        } catch (Exception e) {
        }
        return in;
    }

    public static void browseURL(Activity act, String url) {
        Intent browseIntent = new Intent(Intent.ACTION_VIEW);
        browseIntent.setData(Uri.parse(url));
        // With no app for ACTION_VIEW on this URL, startActivity throws ActivityNotFoundException
        // to the caller. mailto below catches that case itself.
        act.startActivity(browseIntent);
    }

    /**
     * Select Email App Chooser
     *
     * @param act
     * @param mailto
     * @param subject
     */
    public static void mailto(Activity act, String mailto, String subject, String conten) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The chooser lists every app that accepts plain text, not only mail apps. EXTRA_EMAIL has
        // to be a String array, which is why the single address is wrapped.
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, conten);

        try {
            act.startActivity(Intent.createChooser(emailIntent, act.getResources().getString(R.string.send_email)));
        } catch (ActivityNotFoundException ex) {
            Toast(act.getApplicationContext(), R.string.no_email_client, Toast.LENGTH_SHORT).show();
        }

    }

    public static void copyToClipBoard(Context con, String key, String value) {
        // Gets a handle to the clipboard service.
        ClipboardManager clipboard = (ClipboardManager) con.getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText(key, value);
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);
    }

    public static void AskPermission(Activity act) {
        // The result arrives in act's onRequestPermissionsResult with PERMISSION_ALL as the
        // request code. Permissions already granted are simply reported as granted.
        ActivityCompat.requestPermissions(act, PERMISSIONS, PERMISSION_ALL);
    }

    public static boolean getPermissionState(Activity act) {
        // A null activity counts as fully permitted. Otherwise the loop returns false at the first
        // permission that is not granted.
        if (act == null || PERMISSIONS == null) return true;
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(act, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void tryDecodeURL(TextView tv, String msg, boolean htmltags) {
        try {
            // URLDecoder already turns "+" into a space, and the replaceAll also turns any "+"
            // produced by "%2B" into one. "a+b%2Bc%0Ad" decodes to "a b+c" plus a newline and "d",
            // and with htmltags false it is shown as "a b c d".
            String txt = URLDecoder.decode(msg.trim(), "UTF-8").replaceAll("\\+", " ");
            if (!htmltags) {
                tv.setText(txt.replaceAll("\n", " "));
            } else {
                tv.setText(Html.fromHtml(txt.replaceAll("\n", "<br>")));

            }
        } catch (Exception e) {
            // A malformed escape, such as a lone "%", makes URLDecoder throw. The raw text is then
            // shown untrimmed with only the "+" and newline replacements.
            String txt = msg.replaceAll("\\+", " ");
            if (!htmltags) {
                tv.setText(txt.replaceAll("\n", " "));
            } else {
                tv.setText(Html.fromHtml(txt.replaceAll("\n", "<br>")));
            }
        }
    }

    public static String tryDecodeURL(String msg, boolean htmltags) {
        try {
            String txt = URLDecoder.decode(msg.trim(), "UTF-8").replaceAll("\\+", " ");
            if (!htmltags) {
                return txt.replaceAll("\n", " ");
            } else {
                // With htmltags true this overload returns the text with "<br>" tags and does not
                // parse it, unlike the TextView overload.
                return txt.replaceAll("\n", "<br>");
            }
        } catch (Exception e) {
            String txt = msg.replaceAll("\\+", " ");
            if (!htmltags) {
                return txt.replaceAll("\n", " ");
            } else {
                return txt.replaceAll("\n", "<br>");
            }
        }
    }

    public static Bitmap getThumbnailBitmap(Context con, String path, float thumbnailSize) {
        BitmapFactory.Options bounds;
        BitmapFactory.Options opts;
        Bitmap bm;
        Thread garbagecollector = new Thread() {
            @Override
            public void run() {
                System.gc();
            }
        };
        // A directory gives null. The first decode only fills outWidth and outHeight without
        // allocating pixels, and those stay -1 when the file can't be decoded, which gives null
        // when a thumbnail size was asked for. A thumbnailSize of 0 or less decodes the image at
        // full size.
        if (new File(path).isDirectory()) return null;
        bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);

        opts = new BitmapFactory.Options();
        opts.inPreferQualityOverSpeed = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inDither = false;
        if (thumbnailSize > 0) {
            if ((bounds.outWidth == -1) || (bounds.outHeight == -1))
                return null;
            int originalSize = bounds.outWidth;
            if (bounds.outWidth > 120) {
                double sampc = 0d;

                // A thumbnailSize of 1 or more is a target width, and the sample size is the width
                // ratio. Below 1, it is the scale, and the sample size its inverse. For a 2000 px
                // wide image, 300 gives 6 and 0.1 gives 10. The decoder rounds inSampleSize down to
                // a power of two, so 6 decodes at 1/4 size, 500 px wide. Images 120 px wide or less
                // are always decoded at full size.
                if (thumbnailSize > 0.99f) {
                    opts.outWidth = (int) thumbnailSize;
                    sampc = originalSize / thumbnailSize;
                } else {
                    sampc = 1 / thumbnailSize;
                }
                opts.inSampleSize = (int) sampc;
            }
        }
        try {
            bm = BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
            bm = null;
        }
        garbagecollector = new Thread() {
            @Override
            public void run() {
                System.gc();
            }
        };
        // The thread only asks the VM to collect garbage. The decoded bitmap is returned without
        // waiting for it.
        garbagecollector.start();


        return bm;
    }

    public static int getActionBarHeight(Context con) {
        TypedValue tv = new TypedValue();
        con.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        // Resolves the theme's actionBarSize to its dimension resource and converts it to whole
        // pixels. A theme without that attribute leaves resourceId at 0, and getDimensionPixelSize
        // then throws.
        return con.getResources().getDimensionPixelSize(tv.resourceId);
    }

    public static boolean cekCameraPermision(Activity mContext, int camera_request_code) {
        boolean allowed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            /*we check if the permission is denied or not*/
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                /*if denied we ask the permission*/
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, camera_request_code);
                // On API 23 and up, false means a request was just shown. The caller learns the
                // answer in onRequestPermissionsResult with camera_request_code and has to try
                // again there.
                allowed = false;
            }
        } else {
            // Below API 23 there is no runtime request. PermissionChecker also reports a
            // permission denied through app ops, and false then means the camera can't be used at
            // all.
            int cameraPermission = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                allowed = false;
            }
        }
        return allowed;
    }

    public static String getDateName(String tggl) {
        String time = "";
        try {
            // parse only reads a leading date, so "yyyy-MM-dd" followed by a time still parses.
            // Text that doesn't parse gives "", unlike dateYMDToDMMMY, which returns its input and
            // always uses Indonesian month names.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(tggl);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
            time = sdf.format(calendar.getTime());
        } catch (Exception e) {
        }
        return time;
    }

    public static Spanned fromHtml(String s, boolean simplify) {
        Spanned string;
        // Only the first "<p>" is removed, but every "</p>". simplify then also drops the
        // remaining paragraph and bold tags and turns "<br>" into a newline before parsing.
        s = s.replaceFirst("<p>", "");
        s = s.replace("</p>", "");

        if (simplify) {
            s = s.replaceAll("<br>", "\n");
            s = s.replaceAll("<p>", "");
            s = s.replaceAll("</p>", "");
            s = s.replaceAll("<b>", "");
            s = s.replaceAll("</b>", "");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // Both branches pass UlTagHandler, so tags that Html does not handle itself reach it
            // the same way on every API level. FROM_HTML_MODE_LEGACY keeps the older spacing
            // between blocks.
            string = Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY, null, new UlTagHandler());
        } else {
            string = Html.fromHtml(s, null, new UlTagHandler());
        }
        return string;
    }

    public static String getCurrentYear() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        return String.valueOf(year);
    }

    public static String getCurrentRomawiAndYear() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1.
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR);
        String tyear = String.valueOf(year);
        String out = "";
        if (month == 1) out = "I";
        if (month == 2) out = "II";
        if (month == 3) out = "III";
        if (month == 4) out = "IV";
        if (month == 5) out = "V";
        if (month == 6) out = "VI";
        if (month == 7) out = "VII";
        if (month == 8) out = "VIII";
        if (month == 9) out = "IX";
        if (month == 10) out = "X";
        if (month == 11) out = "XI";
        if (month == 12) out = "XII";
        // The month numeral and the year are joined by "%2F", an encoded "/", so the result can be
        // put into a query string directly. In July it reads "VII%2F" followed by the year.
        if (!out.equals("")) out = out + "%2F" + year;
        else out = tyear;
        return out;
    }

    /**
     * These names are file keys in app-private storage for saveObjectToFile and
     * readObjectFromFile. The impersonate keys keep a second user's data apart from the signed-in
     * user's.
     */
    public static String OBJECT_USER = "MePolice";
    public static String OBJECT_USER_IMPERSONATE = "ImpersonatePolice";
    public final static String OBJECT_IMPERSONATE_LOG_USERNAME = "ImpersonateLog";
    public final static String OBJECT_COUNT_DISPOSISI = "DisposisiCount";
    public final static String OBJECT_COUNT_DISPOSISI_IMPERSONATE = "ImpersonateDisposisiCount";
    public final static int FIREBASE_MESSAGES_TYPE_ROBINOPS_ADMIN = 2;
    public final static int FIREBASE_MESSAGES_TYPE_PENYIDIK_ADMIN = 3;//kirim dari Penyidik ke admin;
    public final static int FIREBASE_MESSAGES_TYPE_ADMIN_PENYIDIK = 4;//kirim dari admin ke Penyidik;
    public final static int FIREBASE_MESSAGES_TYPE_ADMIN_DIR = 1;
    public final static int FIREBASE_MESSAGES_TYPE_SPKT_ROBINOPS = 5;//type spkt
    public final static String NOTIFICATION_TYPE_PESAN = "PESAN_BARU";
    public final static String NOTIFICATION_TYPE_DISPOSISI = "DISPOSISI_BERTAMBAH";


    public static Police getCurrentPolice(Activity act) {
        Police Mepolice = null;
        // The mode is read on every call, so switching impersonation changes which stored record
        // comes back. The result is null if nothing has been saved under that key.
        if (!((App) act.getApplication()).isInPersonateMode())
            Mepolice = (Police) readObjectFromFile(OBJECT_USER, act);
        else
            Mepolice = (Police) readObjectFromFile(OBJECT_USER_IMPERSONATE, act);
        return Mepolice;
    }

    public static void saveCurrentPolice(Activity act, Police mepolice) {

        // The same key choice as getCurrentPolice, so a save made while impersonating never
        // overwrites the real user's file.
        if (!((App) act.getApplication()).isInPersonateMode())
            saveObjectToFile(OBJECT_USER, act, mepolice);
        else saveObjectToFile(OBJECT_USER_IMPERSONATE, act, mepolice);
    }

    public static void saveCurrentDisposisiPolice(Activity act, int count) {
        if (!((App) act.getApplication()).isInPersonateMode())
            saveObjectToFile(OBJECT_COUNT_DISPOSISI, act, count);
        else saveObjectToFile(OBJECT_COUNT_DISPOSISI_IMPERSONATE, act, count);
    }

    public static int getCurrentDisposisiPolice(Activity act) {
        int icount = 0;
        // The cast unboxes the stored Integer, so a count has to have been saved for the current
        // mode first. A null read makes the unboxing throw NullPointerException.
        if (!((App) act.getApplication()).isInPersonateMode())
            icount = (int) readObjectFromFile(OBJECT_COUNT_DISPOSISI, act);
        else icount = (int) readObjectFromFile(OBJECT_COUNT_DISPOSISI_IMPERSONATE, act);
        return icount;
    }

    public static void runService(Context con, Police police) {
        // The service starts only with a positive location id and a non-blank personnel type. It
        // gets the id as text, the type, and the impersonate flag as extras.
        if (police.getLokasiID() > 0 && !police.getPersonalType().trim().equals("")) {
            Intent myService = new Intent(con.getApplicationContext(), BGService.class);
            myService.putExtra("idLokasi", "" + police.getLokasiID());
            myService.putExtra("personilType", police.getPersonalType());
            myService.putExtra("inpersonate", ((App) con.getApplicationContext()).isInPersonateMode());

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A service started with startForegroundService has to call startForeground
                    // soon after, or the system stops it. Start failures are printed and the
                    // method returns quietly.
                    con.startForegroundService(myService);
                } else con.startService(myService);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public static void cekNewVersion(final MainAct mainAct) {
        // The Handler binds to the calling thread's Looper, so this has to be called from the main
        // thread. The thread then uses it to open new_ver.
        final Handler mHandler = new Handler();
        Thread thread = new Thread() {
            public void run() {

                PackageInfo pinfo = null;
                try {
                    pinfo = mainAct.getPackageManager().getPackageInfo(mainAct.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                int versionNumber = -1;
                if (pinfo == null) return;
                versionNumber = pinfo.versionCode;
                GetJson get = new GetJson(API_NEW_VERSION + "v=" + versionNumber, mainAct, false, "", "");
                try {
                    // Any non-null JSON object in the reply opens new_ver. A null reply, a reply
                    // that is not an object, or a network error leaves the screen as it is.
                    final JSONObject getData = (JSONObject) get.GoGetJson();
                    if (getData != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(mainAct, new_ver.class);
                                mainAct.startActivity(intent);
                            }
                        });
                    }

                } catch (Exception e) {
                }
            }
        };
        thread.start();
    }

    public static String toMoney(String string) {
        // US grouping is applied and then commas become dots: "1234567" becomes "1,234,567" and
        // then "1.234.567". Text that is not a number throws NumberFormatException to the caller.
        String ret = NumberFormat.getNumberInstance(Locale.US)
                .format(Double.valueOf(string.trim())).replace(",", ".");
        return ret;
    }

    /**
     * Get brightness index of any color
     *
     * @param color
     * @return
     */
    public static int getBrightness(int color) {
        // A weighted root of the squared channels, from 0 to 255. White gives sqrt(255² × 1.0) =
        // 255 and pure red gives sqrt(65025 × 0.241) ≈ 125.
        return (int) Math.sqrt(Color.red(color) * Color.red(color) * .241 + Color.green(color)
                * Color.green(color) * .691 + Color.blue(color) * Color.blue(color) * .068);
    }

    /**
     * determine whether the image is brightness
     *
     * @param bitmap
     * @return
     */
    public static boolean isImageBright(Bitmap bitmap) {
        int colour = Func.getDominantColor(bitmap);
        int bright = getBrightness(colour);
        // With the cut at 140, a dominant white (255) counts as bright and a dominant pure red
        // (125) does not.
        return bright >= 140;
    }

    public static void logKeyHash(Activity act) {
        String base64KeyHash;
        // Add code to print out the key hash

        final String packageName = act.getPackageName();
        try {
            final PackageInfo packageInfo = act.getPackageManager().getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES);

            for (final Signature signature : packageInfo.signatures) {
                // "SHA" is the SHA-1 digest. Each signing certificate's hash is Base64-encoded and
                // written to the debug log, and lookup or digest failures are silently ignored.
                final MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                base64KeyHash = Base64.encodeToString(messageDigest.digest(),
                        Base64.DEFAULT);

                Log.d("base64KeyHash:", base64KeyHash);
            }
        } catch (final PackageManager.NameNotFoundException e) {
        } catch (final NoSuchAlgorithmException e) {
        }
    }

    public static void share(Activity context, String text, String subject) {
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The subject is sent as EXTRA_TITLE, not EXTRA_SUBJECT, so apps that read only the
        // subject extra won't see it.
        intent.putExtra(Intent.EXTRA_TITLE, subject);

        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Get the src  from source in HTML
     *
     * @return
     */
    public static String getSrcHtml(String tag, String html) {
        // tag is put into the pattern unescaped, so it has to be a plain tag name. Matching
        // ignores case, needs a quoted src and returns only the first match: ("img", "<IMG class=x
        // src='a.png'>") gives "a.png".
        Pattern p = Pattern.compile("(?i)<" + tag + "[^>]+?src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
        Matcher m = p.matcher(html);
        if (m.find()) {
            return m.group(1);
        } else return null;
    }

    public static String dateYMDToDMMMYHMS(String date) {
        // Input must match yyyy-MM-dd HH:mm:ss (24-hour clock); other text is returned as it is.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The month name follows the default locale.
        DateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
        Date resultDate = null;
        try {
            resultDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        return outputFormat.format(resultDate);
    }

    public static long YMDHMMSToTimeMillis(String tanggal) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over. Failure returns -1, and success gives milliseconds read in the device's time zone.
        f.setLenient(false);
        try {
            Date d = f.parse(tanggal);
            long milliseconds = d.getTime();
            return milliseconds;
        } catch (Exception e) {
            return -1;
        }

    }


    public static String dateYMDToDMMMY(String date) {
        // Blank input gives an empty string, and text that is no date is returned as it is. Month
        // names come out in Indonesian because of the locale.
        if (date.trim().equals("")) return "";
        Locale indonesia = new Locale("in", "ID");
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", indonesia);
        DateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy", indonesia);
        Date resultDate = null;
        try {
            resultDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        return outputFormat.format(resultDate);
    }

    public static void setClickState(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The view dims to half opacity while pressed and is restored 100 ms after
                        // release or cancel. Returning false lets click listeners still get the
                        // event. This replaces any touch listener the view already had.
                        v.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                v.setAlpha(1f);
                            }
                        }, 100);
                        break;
                    }
                }
                return false;
            }
        });
    }

    public static void setNotification(Activity act, Long time, String ticker, String title, String body, int notifidentification, String tag) {
        Intent intent = new Intent(act, MainAct.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every such notification share one
        // PendingIntent to MainAct.
        PendingIntent pendingIntent = PendingIntent.getActivity(act, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(act);
        // The second setDefaults replaces the first, so the notification ends with sound and
        // lights defaults. tag and notifidentification together name it, and posting the same pair
        // again replaces it.
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(time).setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(ticker).setContentTitle(title)
                .setContentText(body).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent).setContentInfo("Info");
        NotificationManager manager = (NotificationManager) act.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(tag, notifidentification, builder.build());
    }

    public static int getVersionCode(Context con, String packagename) {
        try {
            PackageInfo pinfo = con.getPackageManager().getPackageInfo(packagename, 0);
            // Returns the code of any installed package, or -1 when the name isn't installed.
            int versionNumber = pinfo.versionCode;
            return versionNumber;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Opens the app page in the Play Store
     *
     * @param con
     * @param packagename
     */
    public static void goPlayStore(Context con, String packagename) {
        // A null or blank name opens this app's own page. If no app handles the market scheme, the
        // web page of the store is opened.
        if (packagename == null || packagename.trim().equals(""))
            packagename = con.getPackageName();
        try {
            con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (Exception anfe) {
            con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

    public static boolean isPackageInstalled(String packagename, PackageManager pkgManager) {
        try {
            pkgManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * color is a color resource id, resolved through ContextCompat.getColor, not an ARGB value.
     * The window flags are set on every version, but the color only applies from Lollipop on.
     */
    public static void changeStatusBarColor(Activity act, int color) {
        Window window = act.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(act, color));
        }
    }

    public static String encodeURL(String url) {
        /*
        ! , # , $ , & , ' , ( , ) , * , + , , , / , : , ; , = , ? , @ and [ 	%21 	%23 	%24 	%26 	%27 	%28 	%29 	%2A 	%2B 	%2C 	%2F 	%3A 	%3B 	%3D 	%3F 	%40 	%5B
         */
        return Uri.encode(url, "@#&=*+-_.,:!?()~'%");
    }

    /**
     * Removes URLs from text
     *
     * @param textcontainurl
     * @return
     */
    public static String removeUrl(String textcontainurl) {
        String regex = "((https?|ftp|gopher|telnet|file|Unsure|http):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";

        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(textcontainurl);

        // The matcher runs over the original text while matches are removed from the copy with
        // replace. Each matched URL is removed everywhere it appears, and the ends are trimmed
        // after each removal.
        while (m.find()) {
            textcontainurl = textcontainurl.replace(m.group(), "").trim();
        }

        return textcontainurl;
    }

    public static String getImei(Activity act) {
        TelephonyManager tm = (TelephonyManager) act
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";
        // Without READ_PHONE_STATE the fixed string shown is returned, and no request is made.
        if (ActivityCompat.checkSelfPermission(act, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "12342132";
        }
        deviceId = tm.getDeviceId();
        return deviceId;
    }

    /**
     * @param v
     * @param color
     * @return
     */
    public static boolean setNumberPickerTextColor(DatePicker v, int color) {
        // Only direct children are checked, and the first EditText triggers the reflective lookup
        // of the paint field. Success returns true. No EditText, or a field that isn't found,
        // gives false, with the failure logged.
        final int count = v.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = v.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaintField = v.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    Paint paint = ((Paint) selectorWheelPaintField.get(v));
                    paint.setColor(color);
                    ((EditText) child).setTextColor(color);
                    v.invalidate();
                    return true;
                } catch (Exception e) {
                    Log.w("n", e);
                }
            }
        }
        return false;
    }

    public static void loadlokasiIdPrivilege(final MainAct activity, final String username) {
        final Handler mHandler = new Handler();
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The lookup uses the first row of the reply and needs both
                // personel_lokasi_polisi_id and a positive id. Anything else leaves the stored
                // user untouched.
                String url = HOST + "dashboard?code=androUser&parameter[0].key=username&parameter[0].value=" + username;
                GetJson getJson = new GetJson(url, activity, false, "", "");
                try {
                    JSONArray jsonArray = (JSONArray) getJson.GoGetJson();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        if (jsonArray.getJSONObject(0).has("personel_lokasi_polisi_id")) {
                            JSONObject r = jsonArray.getJSONObject(0);
                            final int lokasiId = r.getInt("personel_lokasi_polisi_id");
                            final String personalType = r.getString("personel_type");

                            if (lokasiId > 0) {

                                // The stored user is updated in the file for the current mode and
                                // in App. A missing stored user throws here and ends in the catch
                                // below.
                                Police mepolice = getCurrentPolice(activity);
                                mepolice.setPersonalType(personalType);
                                mepolice.setLokasiID(lokasiId);
                                saveCurrentPolice(activity, mepolice);

                                ((App) activity.getApplication()).setPolice(mepolice);

                                // Types are compared without regard to case. Each of the three
                                // known types starts its own loader thread and BGService. Other
                                // types are only saved.
                                if (personalType.equalsIgnoreCase("DIREKTUR")) {
                                    loadUnreadDisposisiDirektur(activity, String.valueOf(mepolice.getLokasiID()), mHandler);
                                    runService(activity, mepolice);
                                }
                                if (personalType.equalsIgnoreCase("DIREKTUR_FLOW_100%")) {
                                    loadUnreadDisposisi_Direktur_Flow_100(activity, String.valueOf(mepolice.getLokasiID()), mHandler);
                                    runService(activity, mepolice);
                                }
                                if (personalType.equalsIgnoreCase("ADMINSATKERDIREKTORAT")) {
                                    loadUnreadDisposisi_Satker_Direktorat(activity, String.valueOf(mepolice.getLokasiID()), mHandler);
                                    runService(activity, mepolice);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    private static String getMessageNotif(Activity activity, String lokasiId) {
        String message = "";
        if (lokasiId != null && !lokasiId.trim().equals("") && Integer.valueOf(lokasiId) >= 1) {
            String url = Func.URL_NOTIF_MSG + lokasiId;
            GetJson getJson = new GetJson(url, activity, false, "", "");
            try {
                JSONObject json = (JSONObject) getJson.GoGetJson();
                if (json != null) {
                    if (json.has("InfoLPMasuk") && json.getString("InfoLPMasuk").length() > 4 || json.has("TotalReqIsiNomor") && json.getString("TotalReqIsiNomor").length() > 4) {// length > 4 berarti ada pesan
                        String merge = "";
                        if (json.has("InfoLPMasuk") && json.getString("InfoLPMasuk").length() > 4) {
                            merge = json.getString("InfoLPMasuk");
                        }

                        // When both fields carry a message, TotalReqIsiNomor wins, since it is
                        // assigned second.
                        if (json.has("TotalReqIsiNomor") && json.getString("TotalReqIsiNomor").length() > 4) {
                            merge = json.getString("TotalReqIsiNomor");
                        }

                        // Masks the number in the message so it can be filled in later. Non-digits
                        // are stripped, the remaining digits are parsed, and that text is
                        // replaced. For "Ada 12 LP baru" the digits give "12" and the result is
                        // "Ada ##NUMBER## LP baru". A message with no digits makes parseInt throw,
                        // so message stays empty.
                        merge = merge.replace(String.valueOf(Integer.parseInt(merge.replaceAll("[\\D]", ""))), "##NUMBER##");
                        // When digits are spread over several numbers, they join into one value
                        // that is not in the text. "Ada 1 LP dan 2 berkas" gives 12, nothing is
                        // replaced, and the message stays as it is.
                        message = merge;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, R.string.lokasi_id_kosong, Toast.LENGTH_LONG).show();
        }
        return message;
    }

    public static void loadUnreadDisposisiDirektur(final MainAct activity, final String lokasiId, final Handler mHandler) {
        final Thread thread = new Thread() {

            @Override
            public void run() {
                // The notification text is stored on App before the list request, so it is updated
                // even when the list request fails.
                final String message = getMessageNotif(activity, lokasiId);
                ((App) activity.getApplication()).setNotifMessage(message);

                String lp_unreaddisposisi_str = URL_GET_DISPOSISI_DIREKTUR_UNREAD.replace("##LOKASIID##", lokasiId).replace("##PAGES##", "0");
                GetJson getJson = new GetJson(lp_unreaddisposisi_str, activity, false, "", "");
                try {
                    ArrayList<LPMasuk> lpmasuk = new ArrayList<>();
                    JSONObject object = (JSONObject) getJson.GoGetJson();
                    int tc = 0;
                    // Total from the reply, not the size of the page, is the count passed to
                    // MainAct. Nothing is posted when Data is missing or empty, or when conversion
                    // yields no rows.
                    if (object != null && object.has("Data") && object.getJSONArray("Data").length() > 0) {
                        tc = object.getInt("Total");
                        lpmasuk = Util.JSONArrayToLPMasuk(object.getJSONArray("Data"));
                    }

                    if (lpmasuk != null && lpmasuk.size() > 0) {
                        final int finalTc = tc;
                        // notifiedDisposisi runs on the Handler's thread, which
                        // loadlokasiIdPrivilege creates on the caller's thread, so MainAct's views
                        // are touched on the main thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.notifiedDisposisi(finalTc);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public static void loadUnreadDisposisi_Satker_Direktorat(final MainAct activity, final String lokasiId, final Handler mHandler) {
        final Thread thread = new Thread() {

            @Override
            public void run() {

                // Same steps as loadUnreadDisposisiDirektur, but with the satker-direktorat URL
                // and Util.JSONArrayDocDisposisiSatkerDirektorat to convert rows.
                final String message = getMessageNotif(activity, lokasiId);
                ((App) activity.getApplication()).setNotifMessage(message);

                // This URL fixes the first page (0) and 10 items, so only the lokasi ID is filled in.
                String lp_unreaddisposisi_str = URL_GET_DISPOSISI_ADMINSATKERDIREKTORAT.replace("##LOKASIID##", lokasiId);
                GetJson getJson = new GetJson(lp_unreaddisposisi_str, activity, false, "", "");
                try {

                    ArrayList<LPMasukSatkerDirektorat> lpmasuk = new ArrayList<>();
                    JSONObject object = (JSONObject) getJson.GoGetJson();
                    int tc = 0;
                    if (object != null && object.has("Data") && object.getJSONArray("Data").length() > 0) {
                        tc = object.getInt("Total");
                        lpmasuk = Util.JSONArrayDocDisposisiSatkerDirektorat(object.getJSONArray("Data"));
                    }
                    if (lpmasuk != null && lpmasuk.size() > 0) {
                        final int finalTc = tc;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.notifiedDisposisi(finalTc);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public static void loadUnreadDisposisi_Direktur_Flow_100(final MainAct activity, final String lokasiId, final Handler mHandler) {
        final Thread thread = new Thread() {

            @Override
            public void run() {
                // Same steps as loadUnreadDisposisiDirektur, with the flow-100 URL. Its first page
                // ("0") is requested.
                final String message = getMessageNotif(activity, lokasiId);
                ((App) activity.getApplication()).setNotifMessage(message);

                String lp_unreaddisposisi_str = URL_GET_DISPOSISI_DIREKTUR100.replace("##LOKASIID##", lokasiId).replace("##PAGES##", "0");
                GetJson getJson = new GetJson(lp_unreaddisposisi_str, activity, false, "", "");
                try {

                    ArrayList<LPMasuk> lpmasuk = new ArrayList<>();
                    JSONObject object = (JSONObject) getJson.GoGetJson();
                    int tc = 0;
                    if (object != null && object.has("Data") && object.getJSONArray("Data").length() > 0) {
                        tc = object.getInt("Total");
                        lpmasuk = Util.JSONArrayToLPMasuk(object.getJSONArray("Data"));
                    }
                    if (lpmasuk != null && lpmasuk.size() > 0) {
                        final int finalTc = tc;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.notifiedDisposisi(finalTc);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * method for issuing an Intent to stop the service, if the service is already running
     *
     * @param mainAct
     */
    public static void stopService(Activity mainAct) {
        // Nothing happens unless the service is already running. The intent with stop=true is
        // delivered to the running service first, and then the system is asked to stop it.
        if (isMyServiceRunning(mainAct, BGService.class)) {
            Intent stopIntent = new Intent(mainAct.getApplicationContext(), BGService.class);
            stopIntent.putExtra("stop", true);
            mainAct.startService(stopIntent);
            mainAct.stopService(stopIntent);
        }
    }

    /**
     * helper method to check if a particular service is already running
     *
     * @param context
     * @param serviceClass
     * @return
     */
    public static boolean isMyServiceRunning(Context context, final Class<?> serviceClass) {
        final ActivityManager manager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        // getRunningServices lists only the app's own services on newer Android versions, which is
        // enough here since BGService belongs to this app. Matching is by full class name.
        final List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer
                .MAX_VALUE);
        for (final ActivityManager.RunningServiceInfo service : services) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param context
     * @param text
     * @param type
     * @return
     */
    public static Notification GetNotif(Context context, String text, String type, int counting) {

        Intent intent = new Intent(context, MainAct.class);
        intent.putExtra("type", type);
        // NEW_TASK allows starting from a service, and SINGLE_TOP hands the intent to a MainAct
        // already on top through onNewIntent. With request code 0 and FLAG_UPDATE_CURRENT, each
        // new notification updates the extras of the shared PendingIntent, so older notifications
        // open with the latest type.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT);
        Uri notificationSoundURI;
        notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = null;
        // From API 26 a notification needs a channel, so the "DISPOSISI" channel is made here
        // when missing. The badge number is only set on that path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel("DISPOSISI") == null)
                manager.createNotificationChannel(new NotificationChannel("DISPOSISI", "NOTIFIKASI CHANNEL", NotificationManager.IMPORTANCE_HIGH));
            builder = new NotificationCompat.Builder(context,"DISPOSISI");
            if (counting > 0)
                builder.setNumber(counting);
        } else builder = new NotificationCompat.Builder(context);

        // setGroup(type) groups notifications of one type together, and setExtras copies the type
        // extra. The notification is only built here, so the caller posts it.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentText(text)
                .setAutoCancel(true).setGroup(type).setSound(notificationSoundURI)
                .setExtras(intent.getExtras()).setContentIntent(pendingIntent);

        return builder.build();
    }

    public static String[] converToArrayString(ArrayList<String> list) {
        // The order is kept, and an empty list gives an empty array.
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    public static Toast Toast(Context context, Object msg, int duration) {
        Toast toast = null;
        // An Integer is taken as a string resource id and a String as the text. Any other type, or
        // null, gives null, and the caller has to check before show().
        if (msg instanceof Integer)
            toast = Toast.makeText(context, (int) msg, duration);
        if (msg instanceof String)
            toast = Toast.makeText(context, (String) msg, duration);
        if (toast == null) return null;
        View view = toast.getView();
        view.setBackgroundResource(R.drawable.toast_bg);
        TextView text = view.findViewById(android.R.id.message);
        text.setTextSize(15);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            text.setTextColor(context.getResources().getColor(R.color.textYellow, null));
        else
            text.setTextColor(context.getResources().getColor(R.color.textYellow));
        return toast;
    }

    public static void doResign(final Activity act, final String url, final String Token_RequestVerificationToken, final String Username, final String Password,final String HP) {
        Thread thread = new Thread() {
            public void run() {
                // A null url means the login endpoint, with RememberMe, the Firebase token as
                // DeviceId, and the phone number added. Any other url receives only the token,
                // Username and Password. The return values of GoGetJson and gethttpclient are not
                // used.
                String root = url != null ? url : URL_LOGIN;
                GetJson getToken = new GetJson(root, act, true, "", "");
                getToken.addPostVarVal("__RequestVerificationToken", Token_RequestVerificationToken);
                getToken.addPostVarVal("Username", Username);
                getToken.addPostVarVal("Password", Password);
                if(url==null) {
                    getToken.addPostVarVal("RememberMe", "true");
                    getToken.addPostVarVal("DeviceId", FirebaseInstanceId.getInstance().getToken());
                    getToken.addPostVarVal("NoHP", HP);
                }

                try {
                    getToken.GoGetJson();
                    getToken.gethttpclient();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public static void doRefreshTokenFromHTML(final Activity act, final String Username, final String Password,final String HP) {

        Thread thread = new Thread() {
            public void run() {
                // Cookie grabbing is switched on before the page is fetched. A null or empty page
                // ends the thread without posting anything.
                GetHttp get = new GetHttp(ROOT_HOST+"/", false, "", "",act);
                get.setGrabCookies(true);
                String html = get.goGet();

                if (html == null || html.equals("")) {

                    return;
                }
                String token = "";

                try {
                    org.jsoup.nodes.Document doc = Jsoup.parse(html);
                    org.jsoup.nodes.Element input = doc.select("input[name=__RequestVerificationToken]").first();

                    // If the page has no __RequestVerificationToken input, input is null. The
                    // exception is swallowed and no login is posted.
                    token =input.attr("value");
                    ((App) act.getApplication()).setRequestVerificationToken(token);
                    // The token is stored on App and then read back for doResign, which starts its
                    // own thread. Because a url is given, the RememberMe, DeviceId and NoHP fields
                    // are not sent even though HP is passed.
                    doResign(act, Func.ROOT_HOST+"/Account/Login?ReturnUrl=%2F", ((App) act.getApplication()).getRequestVerificationToken(), Username, Password,HP);
                }catch (Exception e){

                }
            }
        };
        thread.start();
    }

    public static void handleFBMessage(RemoteMessage remoteMessage){

}

        public static void sendRegistrationToServer(String token){

}
    /**
     * Html calls handleTag only for tags it does not render itself, once when the tag opens and
     * once when it closes.
     */
    private static class UlTagHandler implements Html.TagHandler {

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

            // An opening p starts a new line. A closing ul adds a line break after the list, and a
            // closing ol adds nothing.
            if (tag.equals("p") && opening) {
                output.append("\n");
            }
            if (tag.equals("ol") && !opening) {
                output.append("");
            }
            if (tag.equals("ul") && !opening) {
                output.append("\n");
            }
            // Each opening li adds a blank line, a tab, a bullet and a space, and the item's text
            // follows the bullet.
            if (tag.equals("li") && opening) {
                output.append("\n\n" + "\t" + "\u2022" + " ");
            }
        }
    }

}
