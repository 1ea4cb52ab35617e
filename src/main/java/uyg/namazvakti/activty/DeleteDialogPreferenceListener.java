/*
 * On a click of its preference, shows a confirm dialog. Only OK empties the vakitler table, closes
 * the database helper and marks the main screen for reload through the settings fragment's
 * onResume(). Cancel only dismisses the dialog.
 */
package uyg.namazvakti.activty;

import android.app.AlertDialog;

import androidx.preference.Preference;

import database.LocationDatabase;

import uyg.namazvakti.com.R;

/**
 * Asks, then deletes the downloaded official times.
 */
public final class DeleteDialogPreferenceListener implements Preference.OnPreferenceClickListener {

    public final Ayarlar.SettingsFragment fragment;

    public DeleteDialogPreferenceListener(Ayarlar.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new AlertDialog.Builder(fragment.activity)
                .setTitle(R.string.pref_delete_title)
                .setMessage(R.string.pref_delete_question)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    LocationDatabase database = new LocationDatabase();
                    database.open(fragment.activity);
                    // A null where clause and null arguments delete every row of the table.
                    database.db.delete("vakitler", null, null);
                    database.helper.close();
                    // The flag is set before onResume() is called, so onResume sees it.
                    Ayarlar.SettingsFragment.needsRefresh = true;
                    fragment.onResume();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Returning true marks the click as handled.
        return true;
    }
}
