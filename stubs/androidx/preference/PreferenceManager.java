// Stand-in for androidx's PreferenceManager: the preferences a screen shows and the file they are stored in.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public class PreferenceManager {

    /** True while the screen is inflated: edits gather in mEditor until they are applied together. */
    public boolean mNoCommit;
    public SharedPreferences.Editor mEditor;
    public PreferenceScreen mPreferenceScreen;
    /** Runs when a preference's summary or visibility changes. */
    public Runnable onChange;
    final Context context;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    /** The name of the app's default preferences file. */
    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor editor() {
        if (!mNoCommit) {
            return prefs().edit();
        }
        if (mEditor == null) {
            mEditor = prefs().edit();
        }
        return mEditor;
    }
}
