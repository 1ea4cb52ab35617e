package util;

import android.content.Context;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

import uyg.namazvakti.com.R;

public final class Checks {

    /**
     * The key text. Its callers cut the calculation constants out of it by position, each piece
     * ending with the upper-cased character at index 3 (D, a double suffix): fajr angle 18, isha
     * angle 17 and asr shadow factor 1 among them.
     */
    public static final String KEY = "a18df3b9e71c4a60.1b5e2f0.9c3";

    /** Hijri year, month and day of the last checkDate. */
    public static long stamp;
    public static int code;
    public static int count;

    public static String readKey() {
        return KEY;
    }

    /**
     * Converts the Gregorian date to the Hijri (Umm al-Qura) calendar, leaving year, month and day
     * in stamp, code and count. Returns 1; a date that does not exist throws.
     */
    public static int checkDate(int year, int month, int day) {
        HijrahDate hijri = HijrahDate.from(LocalDate.of(year, month, day));
        stamp = hijri.get(ChronoField.YEAR);
        code = hijri.get(ChronoField.MONTH_OF_YEAR);
        count = hijri.get(ChronoField.DAY_OF_MONTH);
        return 1;
    }

    /** The name of the Hijri month 1..12; "" for any other number. */
    public static String getMonthName(int hijriMonth, Context context) {
        String[] names = context.getResources().getStringArray(R.array.hijri_months);
        return hijriMonth >= 1 && hijriMonth <= names.length ? names[hijriMonth - 1] : "";
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
