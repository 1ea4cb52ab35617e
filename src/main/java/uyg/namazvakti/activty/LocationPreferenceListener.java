/*
 * Opens the Location screen from the settings when its preference is clicked, using the settings
 * fragment's activity as the launching context.
 */
package uyg.namazvakti.activty;

import android.content.Intent;

import androidx.preference.Preference;

/**
 * Opens the saved locations, where the city is chosen.
 */
public final class LocationPreferenceListener implements Preference.OnPreferenceClickListener {

    public final Ayarlar.SettingsFragment fragment;

    public LocationPreferenceListener(Ayarlar.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.activity.startActivity(new Intent(fragment.activity, Location.class));
        // true tells the preference framework the click was handled.
        return true;
    }
}
