/*
 * Checks MainActivity's main screen together with the static state of PrayersTimes behind it:
 * prayerMinutes, prayerEntries, currentPrayerCode and currentPrayerEndMinute. One test walks the
 * screen end to end (highlight, countdown, menu, reload on resume). One checks the calculator
 * against expected times for a fixed day. One places the times around the current minute to check
 * which period updateCurrentPrayer picks. OfficialTimesTest reuses periodAt.
 */
package uyg.namazvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import prayer.PrayerCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.Calendar;

import model.PrayerDay;
import uyg.namazvakti.activty.Ayarlar;
import uyg.namazvakti.activty.AylikNamaz;
import uyg.namazvakti.activty.MainActivity;
import uyg.namazvakti.activty.Yardim;
import uyg.namazvakti.com.R;
import uyg.namazvakti.fragment.PrayersTimes;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysTimesHighlightsThePeriodCountsDownAndOpensTheMenu() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // prayerMinutes mirrors the first entry's minutes, so index 0 equals today's fajr minutes.
        assertEquals(PrayersTimes.prayerMinutes[0], ((PrayerDay) PrayersTimes.prayerEntries.get(0)).fajrMinutes);
        assertEquals(((PrayerDay) PrayersTimes.prayerEntries.get(0)).ishaaTime, text(main, R.id.ishaaTime));
        // The hijri text is a day number, a month name and a year of 14xx, with the weekday on a
        // new line.
        assertTrue(text(main, R.id.hijri_time).matches("\\d+ \\S+ 14\\d\\d\n\\S+"));
        int[] rows = {R.id.row_fajr, R.id.row_shorouk, R.id.row_duhr, R.id.row_asr, R.id.row_maghreb, R.id.row_ishaa};
        for (int i = 0; i < 6; i++) {
            View row = main.findViewById(rows[i]);
            // Subtracting 1020 from the code gives the row index (1020 is the fajr row, 1025 the
            // ishaa row); only that row has the blue highlight.
            int expected = i == PrayersTimes.currentPrayerCode - 1020 ? R.drawable.tab_menu_blue : R.drawable.back;
            assertEquals(expected, shadowOf(row.getBackground()).getCreatedFromResId());
        }
        Ui.until(() -> text(main, R.id.missing_salat).length() > 0);
        String first = text(main, R.id.missing_time);
        // The countdown reads hh:mm:ss unless the label reads "Şimdi vakit".
        assertTrue(first, first.matches("\\d\\d:\\d\\d:\\d\\d") || text(main, R.id.missing_to).equals("Şimdi vakit"));
        // Waits for the countdown to change; an empty first text ends the wait at once.
        Ui.until(() -> first.isEmpty() || !text(main, R.id.missing_time).equals(first));
        // once the period is over, the day's state moves on
        PrayersTimes.currentPrayerEndMinute = -1;
        Ui.until(() -> PrayersTimes.currentPrayerEndMinute >= 0);

        Class<?>[] screens = {Ayarlar.class, AylikNamaz.class, Yardim.class};
        int[] items = {R.id.menu_ayarlar, R.id.menu_namaz, R.id.menu_yardim};
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        for (int i = 0; i < 3; i++) {
            // Each menu item must be handled and must start its screen, in the order Ayarlar,
            // AylikNamaz, Yardim.
            assertTrue(main.onOptionsItemSelected(menu.findItem(items[i])));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // a changed summer time, handed on as reloadPending, shows when the screen returns
        String fajr = text(main, R.id.fajrTime);
        // Summer time 0 is written to the default preferences, and reloadPending makes the next
        // resume recalculate, so the shown fajr text changes.
        main.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(main), 0).edit().putInt("yaz_saat", 0).commit();
        PrayersTimes.reloadPending = true;
        controller.pause().resume();
        assertEquals(PrayersTimes.prayerMinutes[0], ((PrayerDay) PrayersTimes.prayerEntries.get(0)).fajrMinutes);
        assertNotEquals(fajr, text(main, R.id.fajrTime));
        controller.pause().stop().destroy();
    }

    @Test
    public void computesIstanbulsTimesWithinTwoMinutes() {
        // Seven calculator arguments; the three filled here are parsed from characters of the key
        // that util.Checks.readKey returns, and the rest stay 0.
        double[] c = new double[7];
        String key = util.Checks.readKey();
        String d = key.substring(3, 4).toUpperCase();
        c[0] = Double.parseDouble(key.substring(15, 16) + key.substring(10, 11) + key.substring(2, 3) + d);
        c[3] = Double.parseDouble(key.substring(17, 18) + key.substring(9, 10) + d);
        c[4] = Double.parseDouble(key.substring(1, 2) + key.substring(16, 17) + d);
        ArrayList days = PrayerCalculator.calculate(null, 1, 30, 28.974, 41.012, 2, 1, 16, 12, 2026,
                c[0], 0, 0, c[3], c[4], 0, 0);
        PrayerDay day = (PrayerDay) days.get(0);
        // Expected times in minutes from midnight for the requested day, e.g. fajr 6 * 60 + 43 =
        // 403; each computed value may differ by up to two minutes.
        int[] expected = {6 * 60 + 43, 8 * 60 + 23, 13 * 60, 15 * 60 + 19, 17 * 60 + 37, 19 * 60 + 10};
        int[] actual = {day.fajrMinutes, day.shoroukMinutes, day.duhrMinutes, day.asrMinutes, day.maghribMinutes,
                day.ishaaMinutes};
        for (int i = 0; i < 6; i++) {
            assertTrue(i + ": " + actual[i], Math.abs(actual[i] - expected[i]) <= 2);
        }
        // The list starts with the requested day and goes on with the next one, each day keyed as
        // yyyymmdd.
        assertEquals(20261216L, day.day);
        assertEquals(20261217L, ((PrayerDay) days.get(1)).day);
    }

    /**
     * Minutes since midnight, e.g. 14:05 gives 14 * 60 + 5 = 845.
     */
    static int minuteNow() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    /** Runs updateCurrentPrayer with the times placed around the minute now (again if the minute turns; not at 00:00). */
    static void periodAt(int... offsets) throws InterruptedException {
        // The loop is repeated when the minute changes during the update, because the offsets were
        // placed around a minute that is no longer the current one; at 00:00 it sleeps a second at
        // a time until the minute changes.
        int minute;
        do {
            while ((minute = minuteNow()) == 0) {
                Thread.sleep(1000);
            }
            PrayersTimes.prayerMinutes = new int[6];
            for (int i = 0; i < 6; i++) {
                PrayersTimes.prayerMinutes[i] = minute + offsets[i];
            }
            PrayersTimes.updateCurrentPrayer();
        } while (minute != minuteNow());
    }

    @Test
    public void aMinuteAtAPrayerTimeBelongsToThePeriodThatEndsThere() throws InterruptedException {
        // Only index 0 is set: 300 is the end that the night period is expected to report, before
        // any day is added to it.
        PrayersTimes.nextPrayerMinutes = new int[] {300, 0, 0, 0, 0, 0};
        // Fajr falls on the current minute, so that minute belongs to the night period (1025),
        // which ends at 300.
        periodAt(0, 10, 20, 30, 40, 50);
        assertEquals(1025, PrayersTimes.currentPrayerCode);
        assertEquals(300, PrayersTimes.currentPrayerEndMinute);
        // Shorouk falls on the current minute, so the fajr period (1020) is current and ends at
        // shorouk.
        periodAt(-10, 0, 20, 30, 40, 50);
        assertEquals(1020, PrayersTimes.currentPrayerCode);
        assertEquals(PrayersTimes.prayerMinutes[1], PrayersTimes.currentPrayerEndMinute);
        // Duhr is one minute ahead, so the shorouk period (1021) is still current.
        periodAt(-10, -5, 1, 30, 40, 50);
        assertEquals(1021, PrayersTimes.currentPrayerCode);
        // Ishaa falls on the current minute, so the period that ends at ishaa (1024) is current.
        periodAt(-50, -40, -30, -20, -10, 0);
        assertEquals(1024, PrayersTimes.currentPrayerCode);
        // Ishaa was one minute ago, so the night period has begun, and its end is counted from
        // today's midnight: 300 + 1440 = 1740.
        periodAt(-60, -50, -40, -30, -20, -1);
        assertEquals(1025, PrayersTimes.currentPrayerCode);
        assertEquals(300 + 1440, PrayersTimes.currentPrayerEndMinute);
    }
}
