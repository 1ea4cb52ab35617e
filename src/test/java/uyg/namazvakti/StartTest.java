/*
 * Starts the app at Splash, waits until Splash finishes and checks that it stored "400" under its
 * version key. It then opens the MainActivity that Splash started. From that screen it gathers the
 * location, both dates, the six prayer labels with their times and the countdown into text, which
 * it prints and checks.
 */
package uyg.namazvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uyg.namazvakti.activty.MainActivity;
import uyg.namazvakti.activty.Splash;
import uyg.namazvakti.com.R;

/** Starts the app from its launcher and prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLaysDownTheDatabaseAndOpensTheMainScreenWithTodaysTimes() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // isFinishing() turns true once Splash has called finish(); Ui.until runs the main looper
        // so the posted work leading there can happen.
        Ui.until(splash::isFinishing);
        assertEquals("400", splash.getSharedPreferences(splash.prefsName, 0).getString(splash.versionKey, ""));
        // Fails unless the last activity Splash started is MainActivity, and builds it from that
        // same intent.
        MainActivity main = Ui.next(splash, MainActivity.class).get();
        StringBuilder screen = new StringBuilder();
        for (int id : new int[] {R.id.location_country, R.id.location_city, R.id.miladi_time, R.id.hijri_time}) {
            screen.append(((TextView) main.findViewById(id)).getText()).append('\n');
        }
        // Each pair holds a label id and then the id of its time.
        int[][] rows = {{R.id.fajr_label, R.id.fajrTime}, {R.id.shorouk_label, R.id.shoroukTime},
                {R.id.duhr_label, R.id.duhrTime}, {R.id.asr_label, R.id.asrTime},
                {R.id.maghrib_label, R.id.maghribTime}, {R.id.ishaa_label, R.id.ishaaTime}};
        for (int[] row : rows) {
            String time = ((TextView) main.findViewById(row[1])).getText().toString();
            // Each time must be two digits, a colon and two digits, such as "05:42"; on failure
            // the message shows the text that was found.
            assertTrue(time, time.matches("\\d\\d:\\d\\d"));
            screen.append(((TextView) main.findViewById(row[0])).getText()).append("  ").append(time).append('\n');
        }
        // The countdown text is filled in later than the times, so the test waits until
        // missing_salat holds text.
        Ui.until(() -> ((TextView) main.findViewById(R.id.missing_salat)).length() > 0);
        for (int id : new int[] {R.id.missing_time, R.id.missing_to, R.id.missing_salat}) {
            screen.append(((TextView) main.findViewById(id)).getText()).append(' ');
        }
        System.out.println("Main screen:\n" + screen);
        // The screen text must open with the country and then the city, each on its own line.
        assertTrue(screen.toString(), screen.toString().startsWith("TÜRKİYE\nİstanbul\n"));
    }
}
