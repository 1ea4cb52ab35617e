/*
 * Base of the app's screens, adding a helper that puts a title in the action bar.
 */
package uyg.namazvakti.activty;

import android.app.ActionBar;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    /** Shows the title in the action bar. */
    public void setupToolbar(String title) {
        ActionBar actionBar = getActionBar();
        // getActionBar() is null when the window has no action bar, and then no title is set.
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
