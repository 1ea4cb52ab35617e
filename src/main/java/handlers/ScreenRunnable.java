/*
 * Runs one of two UI-thread actions picked by id. For 19 it moves from the splash to the main
 * screen, and for 20 it writes the countdown held in PrayersTimes' static remaining-time fields
 * into the main screen's texts. Each case casts target, so target must be of the type its id
 * expects. The switch has no default, so any other id does nothing.
 */
package handlers;

import android.content.Intent;

import java.text.DecimalFormat;

import uyg.namazvakti.activty.MainActivity;
import uyg.namazvakti.activty.Splash;
import uyg.namazvakti.com.R;
import uyg.namazvakti.fragment.PrayersTimes;

/**
 * A runnable chosen by its id. 19: the splash opens the main screen and finishes. 20: the main
 * screen shows its countdown.
 */
public final class ScreenRunnable implements Runnable {

    public final int id;
    public final Object target;

    public ScreenRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        switch (id) {
            case 19: {
                Splash splash = (Splash) target;
                splash.startActivity(new Intent(splash, MainActivity.class));
                splash.finish();
                break;
            }
            case 20: {
                PrayersTimes times = (PrayersTimes) target;
                // the countdown at zero: it is the hour of the prayer
                if (PrayersTimes.hoursRemaining == 0 && PrayersTimes.minutesRemaining == 0
                        && PrayersTimes.secondsRemaining == 0) {
                    // The time text is emptied, so only the label and the prayer name remain on
                    // screen.
                    times.missingTimeText.setText("");
                    times.missingToText.setText(times.getResources().getString(R.string.its_the_hour_of));
                } else {
                    // Hours, minutes and seconds each go through the fragment's twoDigitFormat and
                    // are joined with colons into one text.
                    DecimalFormat df = times.twoDigitFormat;
                    times.missingTimeText.setText(df.format(PrayersTimes.hoursRemaining) + ":"
                            + df.format(PrayersTimes.minutesRemaining) + ":" + df.format(PrayersTimes.secondsRemaining));
                    times.missingToText.setText(times.getResources().getString(R.string.missing_to));
                }
                // The prayer name is set after either branch, so it is refreshed on every tick.
                times.missingSalatText.setText(times.getPrayerName());
                break;
            }
        }
    }
}
