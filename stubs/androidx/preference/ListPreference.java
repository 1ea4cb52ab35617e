// Stand-in for androidx's ListPreference: one value out of entryValues, offered by its entries.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

public class ListPreference extends DialogPreference {

    public final CharSequence[] entries;
    public final CharSequence[] entryValues;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        entries = context.getResources().getTextArray(attrs.getAttributeResourceValue(ANDROID, "entries", 0));
        entryValues = context.getResources().getTextArray(attrs.getAttributeResourceValue(ANDROID, "entryValues", 0));
    }

    public String getValue() {
        return prefs().getString(mKey, defaultValue);
    }

    public int findIndexOfValue(String value) {
        return Arrays.asList(entryValues).indexOf(value);
    }

    /**
     * Only stores the value here; androidx also keeps it and notifies the preference of the
     * change.
     */
    public void setValue(String value) {
        persist(editor().putString(mKey, value));
    }
}
