// Stand-in for androidx's Preference: a keyed setting with a title and summary, read from the
// preferences XML and stored in its manager's preferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;


public class Preference {

    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public final String mKey;
    public final CharSequence title;
    public CharSequence summary;
    public boolean visible = true;
    public OnPreferenceChangeListener mOnChangeListener;
    public OnPreferenceClickListener mOnClickListener;
    public final String defaultValue;
    PreferenceManager manager;

    public Preference(Context context, AttributeSet attrs) {
        mKey = attrs.getAttributeValue(ANDROID, "key");
        title = text(context, attrs, "title");
        summary = text(context, attrs, "summary");
        defaultValue = attrs.getAttributeValue(ANDROID, "defaultValue");
    }

    static CharSequence text(Context context, AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(ANDROID, name, 0);
        return id != 0 ? context.getText(id) : attrs.getAttributeValue(ANDROID, name);
    }

    /** Sets the summary. */
    public void setSummary(CharSequence summary) {
        this.summary = summary;
        changed();
    }

    /** Shows or hides the preference. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    /** Joins the manager's hierarchy; a default value is stored when the key holds none yet. */
    public void onAttachedToHierarchy(PreferenceManager manager) {
        this.manager = manager;
        if (mKey != null && defaultValue != null && !prefs().contains(mKey)) {
            onSetInitialValue(defaultValue);
        }
    }

    protected void onSetInitialValue(String value) {
        persist(editor().putString(mKey, value));
    }

    public SharedPreferences prefs() {
        return manager.prefs();
    }

    protected SharedPreferences.Editor editor() {
        return manager.editor();
    }

    /** Writes at once unless the manager is gathering edits. */
    protected void persist(SharedPreferences.Editor editor) {
        if (!manager.mNoCommit) {
            editor.apply();
        }
    }

    void changed() {
        if (manager != null && manager.onChange != null) {
            manager.onChange.run();
        }
    }

    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }
}
