package handlers;

import java.util.Calendar;
import java.util.TimerTask;

import uyg.namazvakti.fragment.PrayersTimes;

/**
 * Each second: the time now, the time left to the end of the current period, then the display
 * runnable on the UI thread. Once the period or the day is over, the day's state moves on.
 */
public final class RefreshTask extends TimerTask {

    public final PrayersTimes times;
    public final Runnable display;

    public RefreshTask(PrayersTimes times, Runnable display) {
        this.times = times;
        this.display = display;
    }

    @Override
    public void run() {
        Calendar now = Calendar.getInstance();
        times.currentHour = now.get(Calendar.HOUR_OF_DAY);
        times.currentMinute = now.get(Calendar.MINUTE);
        times.currentSecond = now.get(Calendar.SECOND);
        times.minuteOfDay = times.currentHour * 60 + times.currentMinute;
        // a period's last minute still belongs to it (updateCurrentPrayer), so it is over after that
        if (times.minuteOfDay > PrayersTimes.currentPrayerEndMinute
                || now.get(Calendar.DAY_OF_MONTH) != times.dayOfMonth) {
            times.getActivity().runOnUiThread(times::refreshToday);
        }
        int left = PrayersTimes.currentPrayerEndMinute - 1 - times.minuteOfDay;
        PrayersTimes.hoursRemaining = left < 0 ? 0 : left / 60;
        PrayersTimes.minutesRemaining = left < 0 ? 0 : left % 60;
        PrayersTimes.secondsRemaining = left < 0 ? 0 : 59 - times.currentSecond;
        times.getActivity().runOnUiThread(display);
    }
}
