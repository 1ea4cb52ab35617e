// Stand-in for androidx's DialogFragment: a fragment shown as a dialog over its manager's activity.
package androidx.fragment.app;

import android.app.Dialog;

public abstract class DialogFragment extends Fragment {

    public abstract Dialog onCreateDialog();

    /** Shows the fragment's dialog; the tag is not kept. */
    public void show(FragmentManager manager, String tag) {
        activity = manager.activity;
        onCreate();
        onCreateDialog().show();
    }
}
