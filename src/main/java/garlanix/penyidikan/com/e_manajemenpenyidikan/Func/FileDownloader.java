package garlanix.penyidikan.com.e_manajemenpenyidikan.Func;

import android.content.Context;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the body of a URL into a file (the report PDFs). Blocking: call it off the main thread.
 */
public class FileDownloader {

    /** Returns false when the server does not answer 200; the file then stays as it was. */
    public static boolean downloadFile(String fileUrl, File file, Context ctx) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(GetHttp.target(fileUrl)).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return false;
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            IOUtils.copy(in, out);
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
