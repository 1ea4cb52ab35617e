// Stand-in for androidx's PreferenceFragmentCompat: lists the visible preferences of its screen
// with title and summary; a tap runs the preference's click listener, or asks c(...) for its dialog.
package m1;

import android.app.AlertDialog;
import android.graphics.Typeface;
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

public abstract class p_2 extends androidx.fragment.app.Fragment {

    public w_2 Y;
    /** The screen holds preferences to show. */
    public boolean a0;
    /** The view is made, so a new screen is bound through message 1. */
    public boolean b0;
    public final Handler d0 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                bind();
            }
        }
    };
    LinearLayout list;

    public abstract void T(String rootKey);

    @Override
    public void onCreate() {
        Y = new w_2(requireContext());
        Y.onChange = () -> {
            if (b0 && !d0.hasMessages(1)) {
                d0.obtainMessage(1).sendToTarget();
            }
        };
        T(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ScrollView view = new ScrollView(requireContext());
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        view.addView(list);
        if (a0) {
            bind();
        }
        b0 = true;
        return view;
    }

    /** Offers a ListPreference's entries; a pick runs its change listener, then is stored. */
    public void c(Preference preference) {
        if (!(preference instanceof ListPreference)) {
            throw new IllegalArgumentException("Cannot display dialog for an unknown Preference type: " + preference);
        }
        ListPreference listPreference = (ListPreference) preference;
        new AlertDialog.Builder(requireContext())
                .setTitle(listPreference.title)
                .setSingleChoiceItems(listPreference.entries,
                        listPreference.findIndexOfValue(listPreference.getValue()), (dialog, which) -> {
                            String value = listPreference.entryValues[which].toString();
                            if (listPreference.g == null || listPreference.g.onPreferenceChange(listPreference, value)) {
                                listPreference.setValue(value);
                            }
                            dialog.dismiss();
                        })
                .show();
    }

    void bind() {
        list.removeAllViews();
        if (Y.g != null) {
            addRows(Y.g);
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
        if (preference.h != null && preference.h.onPreferenceClick(preference)) {
            return;
        }
        if (preference instanceof DialogPreference) {
            c(preference);
        }
    }
}
