// Stand-in for androidx's PreferenceManager: the preferences a screen shows and the file they are stored in.
package m1;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public class w_2 {

    /** True while the screen is inflated: edits gather in d until they are applied together. */
    public boolean e;
    public SharedPreferences.Editor d;
    public PreferenceScreen g;
    /** Runs when a preference's summary or visibility changes. */
    public Runnable onChange;
    final Context context;

    public w_2(Context context) {
        this.context = context;
    }

    /** The name of the app's default preferences file. */
    public static String a(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences(a(context), Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor editor() {
        if (!e) {
            return prefs().edit();
        }
        if (d == null) {
            d = prefs().edit();
        }
        return d;
    }
}
