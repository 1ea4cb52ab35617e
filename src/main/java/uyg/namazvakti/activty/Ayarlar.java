package uyg.namazvakti.activty;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import dialog.NumberPickerDialog;

import m1.p_2;
import m1.s_2;
import m1.w_2;

import app.prayer.PrayerHelper;

import uyg.namazvakti.com.R;
import uyg.namazvakti.fragment.PrayersTimes;
import uyg.namazvakti.util.numberdialog.NumberDialogPreference;

public class Ayarlar extends BaseActivity {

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

        // Static, so it holds the today key from the most recently created settings screen.
        startTime = PrayerHelper.getTodayKey();
        setupToolbar(getResources().getString(R.string.menu_ayarlar));

        BackStackRecord transaction = new BackStackRecord(mFragments.mHost.mFragmentManager);
        transaction.replace(R.id.container, new SettingsFragment(), null);
        transaction.commitInternal(false);
    }
    public static class SettingsFragment extends p_2 {

        public ListPreference calcMethodPref;
        public Preference deletePref;
        public Preference cityPref;
        public PreferenceCategory timeCategory;
        public FragmentActivity activity;
        public static boolean needsRefresh = false;

        public f.p_2 helper;

        public final String prefsName = "Search.Settings";
        public String cityName = "";
        public final String calcMethodKey = "hesaplama", cityKey = "sehir";
        public int calcMethod = 0;
        public final String summerTimeKey = "title_yaz_saat";

        /**
         * Consumes needsRefresh at most once: it is cleared here and handed on as
         * PrayersTimes.reloadPending. The city summary is read again each time, so a changed city
         * shows when the screen returns.
         */
        @Override
        public void onResume() {
            mCalled = true;
            if (needsRefresh) {
                needsRefresh = false;
                PrayersTimes.reloadPending = true;
            }
            SharedPreferences prefs = activity.getSharedPreferences(prefsName,0);
            prefs.getInt("ukod", 1);
            // The dil_secim resource must parse as an int or this throws NumberFormatException.
            // Only 1 reads "sehiradi"; any other value reads "sehiradi_en", and each has its own
            // default.
            int lang = Integer.parseInt(getResources().getString(uyg.namazvakti.com.R.string.dil_secim));

            if (lang == 1) {
                cityName = prefs.getString("sehiradi", "İstanbul");
            }else{
                cityName = prefs.getString("sehiradi_en", "Istanbul");
            }
            cityPref.x(cityName);
        }

        /**
         * Inflates R.xml.preferences, installs the screen for rootKey, then wires the four
         * preferences. Every key looked up below must exist in that XML, or the casts and calls
         * further down fail.
         */
        @Override
        public void T(String rootKey) {
            // Inflate the preferences xml and attach it to the preference manager
            w_2 manager = Y;
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = requireContext();
            // The flag is true only while inflating and attaching. Edits gathered in d during that
            // time are applied in one batch before it is cleared.
            manager.e = true;
            s_2 inflater = new s_2(context, manager);
            XmlResourceParser parser = context.getResources().getXml(uyg.namazvakti.com.R.xml.preferences);
            PreferenceGroup inflated;
            try {
                inflated = inflater.c(parser);
            } finally {
                parser.close();
            }
            PreferenceScreen inflatedScreen = (PreferenceScreen) inflated;
            Preference root = inflatedScreen;
            root.l(manager);
            SharedPreferences.Editor editor = manager.d;
            if (editor != null) {
                editor.apply();
            }
            manager.e = false;
            // A non-null rootKey narrows the tree to a nested screen, which must itself be a
            // PreferenceScreen.
            if (rootKey != null) {
                root = inflatedScreen.B(rootKey);
                if (!(root instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey
                            + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen screen = (PreferenceScreen) root;
            w_2 currentManager = Y;
            PreferenceGroup previous = currentManager.g;
            boolean changed;
            // The screen is swapped only when it differs, and the old one gets o() first.
            if (screen != previous) {
                if (previous != null) {
                    previous.o();
                }
                currentManager.g = screen;
                changed = true;
            } else {
                changed = false;
            }
            // Post a bind request once the new screen is set
            if (changed && screen != null) {
                a0 = true;
                // At most one message 1 is queued while b0 is set. a0 records the request either
                // way.
                if (b0) {
                    Handler handler = d0;
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            activity = getActivity();
            calcMethodPref = (ListPreference) Y.g.B(calcMethodKey);
            cityPref = Y.g.B(cityKey);
            timeCategory = (PreferenceCategory) Y.g.B(summerTimeKey);
            deletePref = Y.g.B("delete");

            // Reset on every build, so a fresh fragment does not force a reload until a listener
            // sets it again.
            needsRefresh = false;

            calcMethod = getCalcMethod(activity);
            // The stored method indexes pref_hesaplama. A value outside that array throws
            // ArrayIndexOutOfBoundsException.
            calcMethodPref.x(getResources().getStringArray(uyg.namazvakti.com.R.array.pref_hesaplama)[calcMethod]);

            // Method 1 hides the time category and shows delete; every other method does the
            // reverse.
            if (calcMethod == 1) {
                timeCategory.y(false);
                deletePref.y(true);
            } else {
                timeCategory.y(true);
                deletePref.y(false);
            }

            calcMethodPref.g = new AyarlarHolder(this);

            cityPref.h=(new LocationPreferenceListener(this));

            deletePref.h=(new DeleteDialogPreferenceListener(this));
        }

        @Override
        public void c(Preference preference) {
            // NumberDialogPreference opens its own picker with the key, bounds and unit text. All
            // other types fall through to the default handling.
            if (preference instanceof NumberDialogPreference) {
                NumberDialogPreference numberPreference = (NumberDialogPreference) preference;
                String key = numberPreference.n;
                final NumberPickerDialog dialogFragment = new NumberPickerDialog();
                Bundle args = new Bundle(4);
                args.putString("key", key);
                args.putInt("min_value", numberPreference.minValue);
                args.putInt("max_value", numberPreference.maxValue);
                args.putString("unit_text", numberPreference.unitText);
                dialogFragment.setArguments(args);

                dialogFragment.setTargetFragment(this, 0);
                dialogFragment.show(getParentFragmentManager(), "");
            } else {
                super.c(preference);
            }
        }

        /**
         * The method is stored as a string that defaults to "0". A non-numeric stored value throws
         * NumberFormatException.
         */
        public static int getCalcMethod(Context context){
            String prefsName = w_2.a(context);
            SharedPreferences prefs = context.getSharedPreferences(prefsName,0);
            String calc = prefs.getString("hesaplama", "0");
            return Integer.parseInt(calc);
        }
    }
}
