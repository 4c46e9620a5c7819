package garlanix.penyidikan.com.e_manajemenpenyidikan.Func;

import android.content.Context;

import org.json.JSONTokener;

import java.net.HttpURLConnection;

/**
 * A request to the app's JSON API. GoGetJson returns the body's top-level value: a JSONArray, a
 * JSONObject, or a String for a JSON string. The cookies the server sets are always kept.
 */
public class GetJson extends GetHttp {
    private String raw = null;

    public GetJson(String url, Context ctx, boolean isPost, String unused1, String unused2) {
        super(url, isPost, unused1, unused2, ctx);
        setGrabCookies(true);
    }

    /** Blocking; returns null for an empty body. */
    public Object GoGetJson() throws Exception {
        raw = request();
        if (raw.trim().equals(""))
            return null;
        return new JSONTokener(raw).nextValue();
    }

    /** The body of the last GoGetJson, unparsed. */
    public String getRaw() {
        return raw;
    }

    public HttpURLConnection gethttpclient() {
        return connection;
    }
}
