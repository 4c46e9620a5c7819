/*
 * Robolectric tests of Func helpers: filling an object's long and Long fields from JSON by
 * reflection, parsing and formatting date-time strings without losing afternoon hours,
 * relative-time text for a year-old time, and cookie lookup by key.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.*;

/** The shared helpers that the jobs rest on: JSON into models, times, cookies. */
@RunWith(RobolectricTestRunner.class)
public class FuncTest {
    /**
     * One primitive and one boxed long field, so the JSON filler is checked for both field kinds.
     */
    static class Record {
        long total;
        Long tanggal;
    }

    @Test
    public void jsonNumbersFillLongFields() throws Exception {
        Record r = (Record) Func.setObjectWitJSON(new Record(), new JSONObject("{\"total\":5,\"tanggal\":1765900000000}"), null);
        assertEquals(5, r.total);
        assertEquals(Long.valueOf(1765900000000L), r.tanggal);
    }

    @Test
    public void timesKeepTheAfternoon() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so the expected time can be compared
        // exactly. The calendar uses the default time zone.
        c.clear();
        // 15:30 sits on a 24-hour clock, so a parse that read the hour on a 12-hour clock would
        // fail here.
        c.set(2026, Calendar.DECEMBER, 17, 15, 30, 0);
        assertEquals(c.getTimeInMillis(), Func.YMDHMMSToTimeMillis("2026-12-17 15:30:00"));
        assertTrue(Func.dateYMDToDMMMYHMS("2026-12-17 15:30:00").endsWith("2026 15:30:00"));

        // For a time a year back, the expected text is only day and short month followed by a
        // trailing space, as the pattern shows.
        c.add(Calendar.YEAR, -1);
        String date = new SimpleDateFormat("dd MMM ", Locale.getDefault()).format(new Date(c.getTimeInMillis()));
        assertEquals(date, Func.unixTimetoAgo(c.getTimeInMillis()));
    }

    @Test
    public void noCookieUnderAnotherKey() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The cookie is stored under Func.COOKIESFILE. Asking under any other key must give an
        // empty string, not null.
        app.addCookies(true, Func.COOKIESFILE, "sesi=1");
        assertEquals("", app.getCookies("lain"));
    }
}
