// Stand-in for androidx's DialogPreference: a tap on it asks its fragment for a dialog (onDisplayPreferenceDialog).
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class DialogPreference extends Preference {

    public DialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
