package prayer;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.util.Calendar;

import app.prayer.PrayerHelper;

import uyg.namazvakti.com.R;

/**
 * The texts of a day's Gregorian date and weekday.
 */
public final class DateInfo {

    public final Calendar calendar;
    public final Context context;

    public DateInfo(Calendar calendar, Context context) {
        this.calendar = calendar;
        this.context = context;
    }

    /** Day, month name and year, e.g. "16 Aralık 2026". */
    public String gregorianDate() throws IOException {
        return calendar.get(Calendar.DAY_OF_MONTH) + " "
                + context.getResources().getStringArray(R.array.months)[calendar.get(Calendar.MONTH)] + " "
                + calendar.get(Calendar.YEAR);
    }

    /** The weekday's name; the context must be the activity. */
    public String dayDetails() throws IOException {
        return PrayerHelper.getDayName(calendar.get(Calendar.DAY_OF_WEEK), (FragmentActivity) context);
    }
}
