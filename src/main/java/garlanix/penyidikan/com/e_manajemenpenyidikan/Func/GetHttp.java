package garlanix.penyidikan.com.e_manajemenpenyidikan.Func;

import android.content.Context;

import garlanix.penyidikan.com.e_manajemenpenyidikan.App;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain HTTP request (GET, or a form POST built with addPostVarVal) that returns the body as text.
 * With a Context, the cookies kept in App's cookie store go out with the request, and with
 * setGrabCookies(true) those the server sets are added to it.
 */
public class GetHttp {
    /**
     * System property holding a base such as http://127.0.0.1:8089. When set, every request goes
     * to that base, keeping the URL's path and query; unset, URLs go out unchanged.
     */
    public static final String SERVER_PROPERTY = "penyidikan.server";

    private final String url;
    private final boolean isPost;
    protected final Context ctx;
    private final StringBuilder postVars = new StringBuilder();
    private boolean grabCookies = false;
    protected HttpURLConnection connection;

    /** The two strings are not used: every caller passes "". */
    public GetHttp(String url, boolean isPost, String unused1, String unused2, Context ctx) {
        this.url = url;
        this.isPost = isPost;
        this.ctx = ctx;
    }

    public static String target(String url) {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null || base.trim().equals("") || !url.contains("//"))
            return url;
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return base + (path < 0 ? "/" : url.substring(path));
    }

    public void setGrabCookies(boolean grabCookies) {
        this.grabCookies = grabCookies;
    }

    /** Values go into the form body as given: callers encode what needs it. */
    public void addPostVarVal(String name, String value) {
        if (postVars.length() > 0)
            postVars.append('&');
        postVars.append(name).append('=').append(value == null ? "" : value);
    }

    /** Returns the body, or null when the request fails. */
    public String goGet() {
        try {
            return request();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected String request() throws Exception {
        connection = (HttpURLConnection) new URL(target(url)).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        App app = ctx == null ? null : (App) ctx.getApplicationContext();
        String cookies = app == null ? "" : app.getCookies(Func.COOKIESFILE);
        if (!cookies.equals(""))
            connection.setRequestProperty("Cookie", cookies);
        if (isPost) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(postVars.toString().getBytes("UTF-8"));
            out.close();
        }
        int status = connection.getResponseCode();
        if (app != null && grabCookies)
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
                if ("Set-Cookie".equalsIgnoreCase(header.getKey()))
                    keepCookies(app, header.getValue());
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null)
            return "";
        try {
            return IOUtils.toString(in, "UTF-8");
        } finally {
            in.close();
        }
    }

    /** Merges the cookies the server set into the stored ones, newer values winning. */
    private static void keepCookies(App app, List<String> setCookies) {
        if (setCookies == null || setCookies.isEmpty())
            return;
        Map<String, String> cookies = new LinkedHashMap<>();
        for (String cookie : (app.getCookies(Func.COOKIESFILE) + ";").split(";"))
            if (cookie.contains("="))
                cookies.put(cookie.trim().split("=")[0], cookie.trim());
        for (String header : setCookies) {
            String cookie = header.split(";")[0].trim();
            if (cookie.contains("="))
                cookies.put(cookie.split("=")[0], cookie);
        }
        StringBuilder joined = new StringBuilder();
        for (String cookie : cookies.values())
            joined.append(joined.length() > 0 ? "; " : "").append(cookie);
        app.addCookies(true, Func.COOKIESFILE, joined.toString());
    }
}
