/*
 * Drives the main screen's back, forward and select buttons and its prayer rows under Robolectric,
 * and checks what each one shows. fajrOf and dateOf compute the expected fajr time and date line
 * for today plus an offset without reading the screen. shownDate rebuilds the same "date | hijri
 * day weekday" shape from the two date views, so the expected and shown texts compare as plain
 * strings.
 */
package uyg.namazvakti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import prayer.PrayerCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Calendar;

import model.PrayerDay;
import prayer.DateInfo;
import uyg.namazvakti.activty.Ayarlar;
import uyg.namazvakti.activty.MainActivity;
import uyg.namazvakti.com.R;
import uyg.namazvakti.fragment.PrayersTimes;

@RunWith(RobolectricTestRunner.class)
public class ButtonsTest {

    /**
     * Runs PrayerCalculator.calculate with fixed arguments for the day dayOffset days from now and
     * returns the first day's fajr text; an offset of -1 gives yesterday's.
     */
    static String fajrOf(MainActivity main, int dayOffset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        return ((PrayerDay) PrayerCalculator.calculate(main, 1, 30, 28.974, 41.012, 1, 1, day.get(Calendar.DAY_OF_MONTH),
                day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR), 18, 0, 0, 17, 1, 0, 0).get(0)).fajrTime;
    }

    /** The date lines' texts for today plus dayOffset: Gregorian date, Hijri day, weekday. */
    static String dateOf(MainActivity main, int dayOffset) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        DateInfo dateInfo = new DateInfo(day, main);
        // The Hijri day comes from java.time's HijrahDate and not from DateInfo, so the screen is
        // checked against a separate calendar.
        return dateInfo.gregorianDate() + " | "
                + HijrahDate.from(LocalDate.now().plusDays(dayOffset)).get(ChronoField.DAY_OF_MONTH) + " " + dateInfo.dayDetails();
    }

    static String shownDate(MainActivity main) {
        // Keeps the hijri text up to its first space (the day number) and the text after its first
        // newline, and drops what lies between them, to match dateOf's shape.
        String hijri = ((TextView) main.findViewById(R.id.hijri_time)).getText().toString();
        return ((TextView) main.findViewById(R.id.miladi_time)).getText() + " | "
                + hijri.substring(0, hijri.indexOf(' ')) + " " + hijri.substring(hijri.indexOf('\n') + 1);
    }

    @Test
    public void backAndForwardShowYesterdaysAndTomorrowsTimesWithPlainRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView fajr = main.findViewById(R.id.fajrTime);
        // prayerMinutes is static and shared, so a copy of today's values is kept; paging to other
        // days must leave it unchanged.
        int[] todaysMinutes = PrayersTimes.prayerMinutes.clone();
        main.findViewById(R.id.button_geri).performClick();
        assertEquals(fajrOf(main, -1), fajr.getText().toString());
        assertEquals(dateOf(main, -1), shownDate(main));
        // Away from today no row is highlighted; each row shows the plain back drawable.
        for (int row : new int[] {R.id.row_fajr, R.id.row_shorouk, R.id.row_duhr, R.id.row_asr, R.id.row_maghreb, R.id.row_ishaa}) {
            assertEquals(R.drawable.back, shadowOf(main.findViewById(row).getBackground()).getCreatedFromResId());
        }
        // One forward click returns to today and a second one moves to tomorrow.
        main.findViewById(R.id.button_ileri).performClick();
        assertEquals(dateOf(main, 0), shownDate(main));
        main.findViewById(R.id.button_ileri).performClick();
        assertEquals(fajrOf(main, 1), fajr.getText().toString());
        // the countdown stays on today
        assertEquals(todaysMinutes[0], PrayersTimes.prayerMinutes[0]);
    }

    @Test
    public void selectOpensSettingsAndARowShowsItsPrayer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The select button must start Ayarlar, checked through the next started intent that the
        // shadow records.
        main.findViewById(R.id.button_secim).performClick();
        assertEquals(Ayarlar.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.row_asr).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Tapping a row opens a dialog titled with that prayer's name, with the row's time as its
        // message.
        assertEquals("İkindi", shadowOf(dialog).getTitle().toString());
        assertEquals(((TextView) main.findViewById(R.id.asrTime)).getText(), shadowOf(dialog).getMessage().toString());
        main.findViewById(R.id.row_ishaa).performClick();
        assertEquals("Yatsı", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
    }
}
