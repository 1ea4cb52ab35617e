package handlers;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import uyg.namazvakti.activty.Ayarlar;
import uyg.namazvakti.com.R;
import uyg.namazvakti.fragment.PrayersTimes;

/**
 * The main screen's buttons and rows. 1: select (settings, where the city is chosen); 2 / 3: the
 * previous / next day; 4..8 and 0: the rows fajr, shorouk, duhr, asr, maghrib, ishaa.
 */
public final class ClickListener implements View.OnClickListener {

    public final PrayersTimes times;
    public final int id;

    public ClickListener(PrayersTimes times, int id) {
        this.times = times;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 1:
                times.getActivity().startActivity(new Intent(times.getActivity(), Ayarlar.class));
                break;
            case 2:
            case 3:
                times.calendarNow.add(Calendar.DAY_OF_MONTH, id == 2 ? -1 : 1);
                Calendar today = Calendar.getInstance();
                // rows stay plain while another day than today shows
                times.rowHighlightDisabled = today.get(Calendar.YEAR) != times.calendarNow.get(Calendar.YEAR)
                        || today.get(Calendar.DAY_OF_YEAR) != times.calendarNow.get(Calendar.DAY_OF_YEAR);
                new PrayerLoader(times, 1).load();
                break;
            default:
                // ids 4..8 are the rows fajr..maghrib, 0 is ishaa
                int row = id == 0 ? 5 : id - 4;
                TextView[] labels = {times.fajrLabel, times.shoroukLabel, times.duhrLabel, times.asrLabel,
                        times.maghribLabel, times.ishaaLabel};
                TextView[] values = {times.fajrTimeText, times.shoroukTimeText, times.duhrTimeText,
                        times.asrTimeText, times.maghribTimeText, times.ishaaTimeText};
                times.infoDialog = new AlertDialog.Builder(times.getActivity())
                        .setTitle(labels[row].getText())
                        .setMessage(values[row].getText())
                        .setPositiveButton(R.string.alert_ok, null)
                        .show();
                break;
        }
    }
}
