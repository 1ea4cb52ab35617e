/*
 * Supplies the main screen's options menu from menu_main and maps the settings, monthly times and
 * help items to their activities. Each is started from the PrayersTimes fragment's activity.
 */
package handlers;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import uyg.namazvakti.activty.Ayarlar;
import uyg.namazvakti.activty.AylikNamaz;
import uyg.namazvakti.activty.Yardim;
import uyg.namazvakti.com.R;
import uyg.namazvakti.fragment.PrayersTimes;

/**
 * The main screen's menu: settings, monthly times, help.
 */
public final class ActivityObserver implements MenuProvider {

    public final PrayersTimes times;

    public ActivityObserver(PrayersTimes times) {
        this.times = times;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Class<?> screen;
        // Each known item picks the activity class to start; all three share the one startActivity
        // call below.
        switch (menuItem.getItemId()) {
            case R.id.menu_ayarlar:
                screen = Ayarlar.class;
                break;
            case R.id.menu_namaz:
                screen = AylikNamaz.class;
                break;
            case R.id.menu_yardim:
                screen = Yardim.class;
                break;
            default:
                // Returning false leaves an unknown item to other menu handlers.
                return false;
        }
        // getActivity is used for both the launch and the intent's context, so the fragment must
        // still be attached.
        times.getActivity().startActivity(new Intent(times.getActivity(), screen));
        return true;
    }
}
