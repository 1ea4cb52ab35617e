// Stand-in for androidx's PreferenceFragmentCompat: lists the visible preferences of its screen
// with title and summary; a tap runs the preference's click listener, or asks onDisplayPreferenceDialog
// for its dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;

/**
 * Rows sit in a LinearLayout inside a ScrollView here, unlike androidx, which lists them in a
 * RecyclerView.
 */
public abstract class PreferenceFragmentCompat extends androidx.fragment.app.Fragment {

    public PreferenceManager mPreferenceManager;
    /** The screen holds preferences to show. */
    public boolean mHavePrefs;
    /** The view is made, so a new screen is bound through message 1. */
    public boolean mInitDone;
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                bind();
            }
        }
    };
    LinearLayout list;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate() {
        mPreferenceManager = new PreferenceManager(requireContext());
        mPreferenceManager.onChange = () -> {
            if (mInitDone && !mHandler.hasMessages(1)) {
                mHandler.obtainMessage(1).sendToTarget();
            }
        };
        // Passes null for both the saved state and the root key, unlike androidx, which passes the
        // saved state and the root key taken from the arguments.
        onCreatePreferences(null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ScrollView view = new ScrollView(requireContext());
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        view.addView(list);
        if (mHavePrefs) {
            bind();
        }
        mInitDone = true;
        return view;
    }

    /** Offers a ListPreference's entries; a pick runs its change listener, then is stored. */
    public void onDisplayPreferenceDialog(Preference preference) {
        // Only ListPreference gets a dialog here, as a plain AlertDialog; androidx also handles
        // EditTextPreference and MultiSelectListPreference and shows each through a dialog
        // fragment.
        if (!(preference instanceof ListPreference)) {
            throw new IllegalArgumentException("Cannot display dialog for an unknown Preference type: " + preference);
        }
        ListPreference listPreference = (ListPreference) preference;
        new AlertDialog.Builder(requireContext())
                .setTitle(listPreference.title)
                .setSingleChoiceItems(listPreference.entries,
                        listPreference.findIndexOfValue(listPreference.getValue()), (dialog, which) -> {
                            String value = listPreference.entryValues[which].toString();
                            if (listPreference.mOnChangeListener == null || listPreference.mOnChangeListener.onPreferenceChange(listPreference, value)) {
                                listPreference.setValue(value);
                            }
                            dialog.dismiss();
                        })
                .show();
    }

    void bind() {
        list.removeAllViews();
        if (mPreferenceManager.mPreferenceScreen != null) {
            addRows(mPreferenceManager.mPreferenceScreen);
        }
    }

    void addRows(PreferenceGroup group) {
        for (Preference preference : group.children) {
            if (!preference.visible) {
                continue;
            }
            View row = LayoutInflater.from(requireContext()).inflate(android.R.layout.simple_list_item_2, list, false);
            TextView title = row.findViewById(android.R.id.text1);
            TextView summary = row.findViewById(android.R.id.text2);
            title.setText(preference.title);
            summary.setText(preference.summary);
            summary.setVisibility(preference.summary == null ? View.GONE : View.VISIBLE);
            list.addView(row);
            if (preference instanceof PreferenceCategory) {
                title.setTypeface(Typeface.DEFAULT_BOLD);
                addRows((PreferenceGroup) preference);
            } else {
                row.setOnClickListener(v -> tap(preference));
            }
        }
    }

    void tap(Preference preference) {
        if (preference.mOnClickListener != null && preference.mOnClickListener.onPreferenceClick(preference)) {
            return;
        }
        if (preference instanceof DialogPreference) {
            onDisplayPreferenceDialog(preference);
        }
    }
}
