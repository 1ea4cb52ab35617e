// Stand-in for androidx's PreferenceGroup: preferences held in order.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import m1.w_2;

public class PreferenceGroup extends Preference {

    public final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Finds the preference with the key in this group or the groups it holds. */
    public Preference B(CharSequence key) {
        for (Preference child : children) {
            if (key.toString().equals(child.n)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).B(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void l(w_2 manager) {
        super.l(manager);
        for (Preference child : children) {
            child.l(manager);
        }
    }

    /** Leaves the hierarchy: changes no longer reach the manager. */
    public void o() {
        manager = null;
        for (Preference child : children) {
            if (child instanceof PreferenceGroup) {
                ((PreferenceGroup) child).o();
            }
            child.manager = null;
        }
    }
}
