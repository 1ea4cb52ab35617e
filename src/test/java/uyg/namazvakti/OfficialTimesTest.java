/*
 * Tests the official-times method ("hesaplama" = "1") against a local HTTP server. Setup gives the
 * app a signature and a fresh database. pointAt stores the server's address as "vakit_url",
 * reloads it into PrayerHelper and records the server, and stopServer stops that server after each
 * test. storedDays counts a district's rows in vakitler. One test follows the downloaded days from
 * saving a city through the main screen, the monthly list, the last stored day and deletion from
 * Settings; the other serves a page whose rows do not parse.
 */
package uyg.namazvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.Signature;
import android.database.DatabaseUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.prayer.PrayerHelper;
import database.DatabaseHelper;
import database.LocationDatabase;
import model.PrayerDay;
import timesserver.TimesServer;
import uyg.namazvakti.activty.Ayarlar;
import uyg.namazvakti.activty.AylikNamaz;
import uyg.namazvakti.activty.Location;
import uyg.namazvakti.activty.MainActivity;
import uyg.namazvakti.com.R;
import uyg.namazvakti.fragment.PrayersTimes;

@RunWith(RobolectricTestRunner.class)
public class OfficialTimesTest {

    Context context = RuntimeEnvironment.getApplication();
    HttpServer server;

    /** As installed on a device, the app is signed; the request names its signature's hash. */
    @Before
    public void officialMethodOfASignedApp() throws Exception {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        new DatabaseHelper(context).copyDatabase();
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0).edit().putString("hesaplama", "1").commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    void pointAt(HttpServer server) {
        this.server = server;
        context.getSharedPreferences("islamiuyg.util", 0).edit()
                .putString("vakit_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        // loadVakitUrl is called after the preference is committed, so PrayerHelper reads the new
        // base URL.
        PrayerHelper.loadVakitUrl(context);
    }

    long storedDays(int district) {
        LocationDatabase database = new LocationDatabase();
        database.open(context);
        // Counts rows by ILCE_ID, with the district passed as a string argument.
        long days = DatabaseUtils.queryNumEntries(database.db, "vakitler", "ILCE_ID = ?", new String[] {"" + district});
        database.helper.close();
        return days;
    }

    @Test
    public void savingACityStoresItsDaysAndTheMainScreenShowsTodays() throws Exception {
        // Port 0 is passed, so pointAt reads the port the server actually uses from its address.
        pointAt(TimesServer.start(0));
        Location location = Robolectric.buildActivity(Location.class).setup().get();
        Ui.until(() -> Location.adapter != null);
        // Under the official method the saved city has hes 1, and saving it downloads 30 days for
        // district 9541.
        assertEquals(1, Location.savedLocations.get(0).hes);
        shadowOf(location).clickMenuItem(R.id.menu_save);
        Ui.until(location::isFinishing);
        assertEquals(30, storedDays(9541));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getPrayerTimes with 0L and 0 must return today's stored day first, and the screen must
        // show its times.
        PrayerDay today = (PrayerDay) PrayerHelper.getPrayerTimes(main, 0L, 0).get(0);
        assertEquals(PrayerHelper.getTodayKey(), today.day);
        assertEquals(today.fajrTime, ((TextView) main.findViewById(R.id.fajrTime)).getText().toString());
        assertEquals(today.ishaaTime, ((TextView) main.findViewById(R.id.ishaaTime)).getText().toString());
        // Duhr must fall between 12:00 and 13:59.
        assertTrue(today.duhrTime.matches("1[23]:\\d\\d"));
        // the monthly times list the stored days from today
        AylikNamaz monthly = Robolectric.buildActivity(AylikNamaz.class).setup().get();
        Ui.until(() -> !monthly.progressDialog.isShowing());
        assertEquals(30, ((ViewGroup) monthly.recyclerView.getChildAt(0)).getChildCount());
        // on the last stored day, the night after ishaa ends at today's fajr a day on
        LocationDatabase database = new LocationDatabase();
        database.open(context);
        // Deleting every day after today makes today the last stored day, so the new main screen
        // has no next day to take its night's end from.
        database.db.delete("vakitler", "TARIH > ?", new String[] {"" + today.day});
        database.helper.close();
        Robolectric.buildActivity(MainActivity.class).setup();
        MainScreenTest.periodAt(-60, -50, -40, -30, -20, -1);
        assertEquals(PrayersTimes.prayerMinutes[0] + 1440, PrayersTimes.currentPrayerEndMinute);

        // Settings' delete asks, then deletes the downloaded times
        Ayarlar settings = Robolectric.buildActivity(Ayarlar.class).setup().get();
        SettingsTest.row(settings, "İndirilen vakitleri sil").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting is waited for by polling until the district has no stored days left.
        Ui.until(() -> storedDays(9541) == 0);
    }

    @Test
    public void aPageWhoseRowsFailToParseStoresNothing() throws Exception {
        // A loopback server on a free port answers every path with one page of twelve rows whose
        // date cells hold words where numbers belong.
        HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        int[] requests = {0};
        bad.createContext("/", exchange -> {
            // Counts requests so the test can check that exactly one fetch was made.
            requests[0]++;
            StringBuilder page = new StringBuilder("<div class=\"table-responsive\"><table>");
            for (int row = 0; row < 12; row++) {
                page.append("<tr><td>x Aralık yıl</td> <td>1 2 3</td> <td>gün</td> <td>06:43</td> <td>08:22</td>"
                        + " <td>13:00</td> <td>15:19</td> <td>17:37</td> <td>19:11</td></tr>");
            }
            byte[] body = page.append("</table></div>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bad.start();
        pointAt(bad);
        PrayerHelper.fetchPrayerTimes(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(1, requests[0]);
        // Although every time cell is a valid hh:mm, the unparsable dates leave nothing stored for
        // the district.
        assertEquals(0, storedDays(9541));
    }
}
