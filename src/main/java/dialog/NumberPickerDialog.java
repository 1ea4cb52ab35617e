/*
 * Shows a number picker with a unit label for a NumberDialogPreference. The preference is found by
 * the "key" argument in the target fragment's preference screen. Its range comes from min_value
 * and max_value, and it starts at the stored value. OK stores the picked value, marks settings for
 * refresh and calls the target's onResume.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;


import uyg.namazvakti.activty.Ayarlar;
import uyg.namazvakti.util.numberdialog.NumberDialogPreference;

/**
 * Picks a number within min_value..max_value with its unit_text; OK stores it under the key of the
 * target fragment's preference and has the main screen reload.
 */
public final class NumberPickerDialog extends DialogFragment {

    public NumberPicker picker;

    @Override
    public Dialog onCreateDialog() {
        // The cast fails if the key names another preference type, and preference is null if the
        // key is not found.
        NumberDialogPreference preference = (NumberDialogPreference) ((PreferenceFragmentCompat) target).mPreferenceManager.mPreferenceScreen.findPreference(arguments.getString("key"));
        picker = new NumberPicker(requireContext());
        picker.setMinValue(arguments.getInt("min_value"));
        picker.setMaxValue(arguments.getInt("max_value"));
        // The range is set before the value, so NumberPicker keeps the stored value inside
        // min..max.
        picker.setValue(preference.getValue());
        TextView unit = new TextView(requireContext());
        unit.setText(arguments.getString("unit_text"));
        LinearLayout view = new LinearLayout(requireContext());
        view.addView(picker);
        view.addView(unit);
        return new AlertDialog.Builder(requireContext())
                .setTitle(preference.title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    preference.setValue(picker.getValue());
                    // The refresh flag is set before onResume is called, so the resumed fragment
                    // sees that a value changed.
                    Ayarlar.SettingsFragment.needsRefresh = true;
                    target.onResume();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
