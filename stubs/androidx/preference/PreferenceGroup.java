// Stand-in for androidx's PreferenceGroup: preferences held in order.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;


public class PreferenceGroup extends Preference {

    public final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Finds the preference with the key in this group or the groups it holds. */
    public Preference findPreference(CharSequence key) {
        for (Preference child : children) {
            if (key.toString().equals(child.mKey)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        for (Preference child : children) {
            child.onAttachedToHierarchy(manager);
        }
    }

    /** Leaves the hierarchy: changes no longer reach the manager. */
    public void onDetached() {
        manager = null;
        for (Preference child : children) {
            if (child instanceof PreferenceGroup) {
                ((PreferenceGroup) child).onDetached();
            }
            child.manager = null;
        }
    }
}
