/*
 * Chooses the source of a day's times: with calculationMethod 0 it calculates them from the
 * fragment's location, offsets and angle settings; otherwise it reads the stored official times
 * for that date. The first entry fills the six time texts, and not_set is shown when there is
 * none. Mode 0 also publishes the entries and minutes into PrayersTimes' static state and
 * recomputes from them. Both modes then rebuild the gregorian and hijri date lines and highlight a
 * row.
 */
package handlers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import prayer.PrayerCalculator;

import app.prayer.PrayerHelper;

import model.PrayerDay;

import prayer.DateInfo;

import uyg.namazvakti.com.R;
import uyg.namazvakti.fragment.PrayersTimes;

import util.Checks;

/**
 * Shows a day's times on the main screen. Mode 0: today, which also sets the day's state (the
 * entries, the minutes, the next day's times, the current period); 1: the day in calendarNow,
 * leaving today's state as it is. Either way the date lines show that day.
 */
public final class PrayerLoader {

    public final PrayersTimes times;
    public final int mode;

    public PrayerLoader(PrayersTimes times, int mode) {
        this.times = times;
        this.mode = mode;
    }

    public void load() {
        if (mode == 0) {
            // Mode 0 resets the shown day to now and re-enables highlighting, so later next and
            // previous presses step from today.
            times.calendarNow = Calendar.getInstance();
            times.rowHighlightDisabled = false;
        }
        Calendar day = times.calendarNow;
        int year = day.get(Calendar.YEAR);
        // Calendar months are 0-based; the calculator and the encoded date need 1..12.
        int month = day.get(Calendar.MONTH) + 1;
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        ArrayList list;
        if (times.calculationMethod == 0) {
            list = PrayerCalculator.calculate(times.getActivity(), times.countryCode, times.minuteOffset, times.longitude, times.latitude, 1,
                    times.summerTimeHours, dayOfMonth, month, year, times.fajrAngle, times.fajrAngleAlt,
                    times.ishaaAngle, times.ishaaAngleAlt, times.asrFactor, times.maghribAngle, times.midnightAngle);
        } else {
            // The date is encoded as year * 10000 + month * 100 + day of month, the form that
            // ScheduleAdapter decodes. Mode 0 asks for that day only.
            list = PrayerHelper.getPrayerTimes(times.getActivity(), year * 10000L + month * 100 + dayOfMonth, 0);
        }
        // Only the first entry is used, and an empty list leaves every time showing not_set.
        PrayerDay prayerDay = list.isEmpty() ? null : (PrayerDay) list.get(0);
        String notSet = times.getResources().getString(R.string.not_set);
        times.fajrTimeText.setText(prayerDay == null ? notSet : prayerDay.fajrTime);
        times.shoroukTimeText.setText(prayerDay == null ? notSet : prayerDay.shoroukTime);
        times.duhrTimeText.setText(prayerDay == null ? notSet : prayerDay.duhrTime);
        times.asrTimeText.setText(prayerDay == null ? notSet : prayerDay.asrTime);
        times.maghribTimeText.setText(prayerDay == null ? notSet : prayerDay.maghribTime);
        times.ishaaTimeText.setText(prayerDay == null ? notSet : prayerDay.ishaaTime);
        if (mode == 0) {
            PrayersTimes.prayerEntries = list;
            // With no entry the minutes are six zeros rather than null.
            PrayersTimes.prayerMinutes = prayerDay == null ? new int[6] : new int[] {prayerDay.fajrMinutes,
                    prayerDay.shoroukMinutes, prayerDay.duhrMinutes, prayerDay.asrMinutes,
                    prayerDay.maghribMinutes, prayerDay.ishaaMinutes};
            // computeTimes and updateCurrentPrayer run only after prayerEntries and prayerMinutes
            // hold the new day.
            times.computeTimes();
            PrayersTimes.updateCurrentPrayer();
        }
        // the date lines of the shown day, built as refreshToday builds today's
        try {
            // checkDate may throw IOException, which blanks both date lines. The hijri line is
            // built from Checks.count, code and stamp, read right after checkDate runs for this
            // date.
            Checks.checkDate(year, month, dayOfMonth);
            DateInfo dateInfo = new DateInfo(day, times.getActivity());
            times.gregorianDateText.setText(dateInfo.gregorianDate());
            times.hijriDateText.setText(Checks.count + " " + Checks.getMonthName(Checks.code, times.getActivity()) + " "
                    + Checks.stamp + "\n" + dateInfo.dayDetails());
        } catch (IOException e) {
            times.gregorianDateText.setText("");
            times.hijriDateText.setText("");
        }
        // Highlighting runs in both modes with the current prayer code that only mode 0 updates.
        // In mode 1, rowHighlightDisabled, set by the day buttons, applies.
        times.highlightPrayerRow(PrayersTimes.currentPrayerCode);
    }
}
