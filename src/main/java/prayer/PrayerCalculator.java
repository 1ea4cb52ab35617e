package prayer;

import android.content.Context;

import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import model.PrayerDay;

/**
 * The app's prayer-time calculation.
 */
public final class PrayerCalculator {

    /**
     * Computes dayCount days from day/month/year (all three 0: from today). Fajr is at the sun
     * fajrAngle degrees below the horizon, isha at ishaaAngleAlt, asr at shadow factor asrFactor
     * (1, else 2), sunrise and maghrib at 0.833 degrees, dhuhr at solar noon. The clock time is UTC
     * plus sm / 15 plus summerTime hours. The other constants are not needed by these formulas.
     */
    public static ArrayList calculate(Context context, int countryCode, int sm, double longitude,
            double latitude, int dayCount, int summerTime, int day, int month, int year,
            double fajrAngle, double fajrAngleAlt, double ishaaAngle, double ishaaAngleAlt,
            double asrFactor, double maghribAngle, double midnightAngle) {
        Calendar date = Calendar.getInstance();
        if (day != 0 || month != 0 || year != 0) {
            date.set(year, month - 1, day);
        }
        CalculationParameters parameters = new CalculationParameters(fajrAngle, ishaaAngleAlt);
        parameters.madhab = asrFactor == 1 ? Madhab.SHAFI : Madhab.HANAFI;
        Coordinates coordinates = new Coordinates(latitude, longitude);
        long offset = Math.round((sm / 15.0 + summerTime) * 3600000);
        ArrayList<PrayerDay> days = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            int y = date.get(Calendar.YEAR);
            int m = date.get(Calendar.MONTH) + 1;
            int d = date.get(Calendar.DAY_OF_MONTH);
            PrayerTimes times = new PrayerTimes(coordinates, new DateComponents(y, m, d), parameters);
            days.add(new PrayerDay(y * 10000L + m * 100 + d, clock(times.fajr, offset), clock(times.sunrise, offset),
                    clock(times.dhuhr, offset), clock(times.asr, offset), clock(times.maghrib, offset),
                    clock(times.isha, offset)));
            date.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    static String clock(Date time, long offset) {
        long minute = Math.floorMod(Math.floorDiv(time.getTime() + offset, 60000L), 1440L);
        return String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60);
    }
}
