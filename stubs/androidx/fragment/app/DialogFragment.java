// Stand-in for androidx's DialogFragment: a fragment shown as a dialog over its manager's activity.
package androidx.fragment.app;

import android.app.Dialog;

public abstract class DialogFragment extends w_2 {

    public abstract Dialog onCreateDialog();

    /** Shows the fragment's dialog; the tag is not kept. */
    public void W(o0_2 manager, String tag) {
        activity = manager.activity;
        onCreate();
        onCreateDialog().show();
    }
}
