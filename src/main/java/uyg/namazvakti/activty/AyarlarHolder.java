package uyg.namazvakti.activty;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * A change of the calculation method: shows it as the summary, switches the summer-time category
 * and the delete item as the settings screen does, and has the main screen reload. The list
 * preference stores the value once this returns true.
 */
public final class AyarlarHolder implements Preference.OnPreferenceChangeListener {

    public final Ayarlar.SettingsFragment fragment;

    public AyarlarHolder(Ayarlar.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ListPreference methodPref = (ListPreference) preference;
        int method = Integer.parseInt(newValue.toString());
        fragment.calcMethod = method;
        methodPref.setSummary(methodPref.entries[methodPref.findIndexOfValue(newValue.toString())]);
        fragment.timeCategory.setVisible(method != 1);
        fragment.deletePref.setVisible(method == 1);
        Ayarlar.SettingsFragment.needsRefresh = true;
        // the settings screen's onResume() hands needsRefresh on to the main screen
        fragment.onResume();
        return true;
    }
}
