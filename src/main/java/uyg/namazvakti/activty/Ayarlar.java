/*
 * Shows the settings screen. The activity stores today's key in `startTime`, sets the toolbar
 * title and places a `SettingsFragment` in `R.id.container`. The fragment builds its preference
 * tree from `R.xml.preferences` by hand and looks up the calculation-method, city, summer-time and
 * delete preferences by key. It then shows or hides the summer-time category and the delete entry
 * according to the stored calculation method. On each resume it turns a pending `needsRefresh`
 * into `PrayersTimes.reloadPending` and refreshes the city summary from the "Search.Settings"
 * file. `NumberDialogPreference` entries open a `NumberPickerDialog` whose target is the fragment.
 */
package uyg.namazvakti.activty;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import dialog.NumberPickerDialog;


import app.prayer.PrayerHelper;

import uyg.namazvakti.com.R;
import uyg.namazvakti.fragment.PrayersTimes;
import uyg.namazvakti.util.numberdialog.NumberDialogPreference;

public class Ayarlar extends BaseActivity {

    /**
     * Static, so it holds the value from the most recent `onCreate` of any instance.
     */
    public static long  startTime;
    public CoordinatorLayout rootLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        rootLayout = findViewById(R.id.cl_root);

        startTime = PrayerHelper.getTodayKey();
        setupToolbar(getResources().getString(R.string.menu_ayarlar));

        // The transaction is not added to the back stack, so back leaves the activity rather than
        // popping the fragment. `commitInternal(false)` forbids state loss, as `commit()` does.
        BackStackRecord transaction = new BackStackRecord(mFragments.mHost.mFragmentManager);
        transaction.replace(R.id.container, new SettingsFragment(), null);
        transaction.commitInternal(false);
    }
    public static class SettingsFragment extends PreferenceFragmentCompat {

        public ListPreference calcMethodPref;
        public Preference deletePref;
        public Preference cityPref;
        public PreferenceCategory timeCategory;
        public FragmentActivity activity;
        /**
         * Static flag shared by all fragment instances. It is cleared in `onCreatePreferences`,
         * and `onResume` turns a true value into a single `PrayersTimes.reloadPending` request.
         */
        public static boolean needsRefresh = false;

        public f.p_2 helper;

        /**
         * This file differs from the default shared-preferences file that `getCalcMethod` reads.
         */
        public final String prefsName = "Search.Settings";
        public String cityName = "";
        public final String calcMethodKey = "hesaplama", cityKey = "sehir";
        public int calcMethod = 0;
        public final String summerTimeKey = "title_yaz_saat";

        @Override
        public void onResume() {
            // The fragment framework requires `mCalled` to be true after `onResume` returns and
            // throws otherwise; setting it here takes the place of calling `super.onResume()`.
            mCalled = true;
            if (needsRefresh) {
                needsRefresh = false;
                PrayersTimes.reloadPending = true;
            }
            SharedPreferences prefs = activity.getSharedPreferences(prefsName,0);
            prefs.getInt("ukod", 1);
            // The `dil_secim` resource must parse as an integer, or `parseInt` throws. A value of
            // 1 reads the "sehiradi" key (default "İstanbul"); any other value reads "sehiradi_en"
            // (default "Istanbul").
            int lang = Integer.parseInt(getResources().getString(uyg.namazvakti.com.R.string.dil_secim));

            if (lang == 1) {
                cityName = prefs.getString("sehiradi", "İstanbul");
            }else{
                cityName = prefs.getString("sehiradi_en", "Istanbul");
            }
            // `cityPref` is assigned in `onCreatePreferences`, which runs during fragment
            // creation, before `onResume`.
            cityPref.setSummary(cityName);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Inflate the preferences xml and attach it to the preference manager
            PreferenceManager manager = mPreferenceManager;
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = requireContext();
            // The flag is true only while inflating and attaching. Edits gathered in mEditor during
            // that time are applied in one batch before it is cleared.
            manager.mNoCommit = true;
            PreferenceInflater inflater = new PreferenceInflater(context, manager);
            XmlResourceParser parser = context.getResources().getXml(uyg.namazvakti.com.R.xml.preferences);
            PreferenceGroup inflated;
            try {
                inflated = inflater.inflate(parser);
            } finally {
                parser.close();
            }
            // The XML root must be a `PreferenceScreen`, or this cast throws `ClassCastException`.
            PreferenceScreen inflatedScreen = (PreferenceScreen) inflated;
            Preference root = inflatedScreen;
            // Attaching gives each preference in the tree the manager, so it can read and persist
            // values.
            root.onAttachedToHierarchy(manager);
            SharedPreferences.Editor editor = manager.mEditor;
            if (editor != null) {
                editor.apply();
            }
            manager.mNoCommit = false;
            // A non-null `rootKey` moves the root to a nested screen inside the inflated tree. A
            // key that is missing yields null, which fails the `instanceof` test and throws.
            if (rootKey != null) {
                root = inflatedScreen.findPreference(rootKey);
                if (!(root instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey
                            + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen screen = (PreferenceScreen) root;
            PreferenceGroup previous = mPreferenceManager.mPreferenceScreen;
            boolean changed;
            // The screen is swapped only when it differs, and the old one gets onDetached() first.
            if (screen != previous) {
                if (previous != null) {
                    previous.onDetached();
                }
                mPreferenceManager.mPreferenceScreen = screen;
                changed = true;
            } else {
                changed = false;
            }
            // Post a bind request once the new screen is set
            if (changed && screen != null) {
                mHavePrefs = true;
                // At most one message 1 is queued while mInitDone is set. mHavePrefs records the
                // request either way.
                if (mInitDone) {
                    if (!mHandler.hasMessages(1)) {
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            activity = getActivity();
            // These keys must exist in `R.xml.preferences` with the cast types. A wrong type
            // throws `ClassCastException`, and a missing key leaves null, which fails on first use
            // below.
            calcMethodPref = (ListPreference) mPreferenceManager.mPreferenceScreen.findPreference(calcMethodKey);
            cityPref = mPreferenceManager.mPreferenceScreen.findPreference(cityKey);
            timeCategory = (PreferenceCategory) mPreferenceManager.mPreferenceScreen.findPreference(summerTimeKey);
            deletePref = mPreferenceManager.mPreferenceScreen.findPreference("delete");

            needsRefresh = false;

            calcMethod = getCalcMethod(activity);
            // The method index selects the summary from `pref_hesaplama`. A stored "1" picks the
            // second entry, hides the summer-time category and shows the delete entry. Any other
            // index shows the category and hides delete. An index past the array's end throws.
            calcMethodPref.setSummary(getResources().getStringArray(uyg.namazvakti.com.R.array.pref_hesaplama)[calcMethod]);

            if (calcMethod == 1) {
                timeCategory.setVisible(false);
                deletePref.setVisible(true);
            } else {
                timeCategory.setVisible(true);
                deletePref.setVisible(false);
            }

            // The handlers are assigned straight to the preference fields and receive this
            // fragment.
            calcMethodPref.mOnChangeListener = new AyarlarHolder(this);

            cityPref.mOnClickListener=(new LocationPreferenceListener(this));

            deletePref.mOnClickListener=(new DeleteDialogPreferenceListener(this));
        }

        @Override
        public void onDisplayPreferenceDialog(Preference preference) {
            // Only `NumberDialogPreference` gets the custom picker. The Bundle is sized for its
            // four arguments: the key, minimum, maximum and unit text. Every other preference type
            // falls through to the default dialog handling.
            if (preference instanceof NumberDialogPreference) {
                NumberDialogPreference numberPreference = (NumberDialogPreference) preference;
                String key = numberPreference.mKey;
                final NumberPickerDialog dialogFragment = new NumberPickerDialog();
                Bundle args = new Bundle(4);
                args.putString("key", key);
                args.putInt("min_value", numberPreference.minValue);
                args.putInt("max_value", numberPreference.maxValue);
                args.putString("unit_text", numberPreference.unitText);
                dialogFragment.setArguments(args);

                // With the target set, the dialog can reach this fragment through
                // `getTargetFragment`. It is shown on the parent fragment manager with an empty
                // tag.
                dialogFragment.setTargetFragment(this, 0);
                dialogFragment.show(getParentFragmentManager(), "");
            } else {
                super.onDisplayPreferenceDialog(preference);
            }
        }

        /**
         * `ListPreference` stores its value as a String, so "hesaplama" is read as text (default
         * "0") and parsed. A non-numeric value throws `NumberFormatException`. `AylikNamaz` also
         * calls this.
         */
        public static int getCalcMethod(Context context){
            String prefsName = PreferenceManager.getDefaultSharedPreferencesName(context);
            SharedPreferences prefs = context.getSharedPreferences(prefsName,0);
            String calc = prefs.getString("hesaplama", "0");
            return Integer.parseInt(calc);
        }
    }
}
