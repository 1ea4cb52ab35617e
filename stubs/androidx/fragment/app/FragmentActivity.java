// Stand-in for androidx's FragmentActivity: an activity that runs its fragments and their menu providers.
package androidx.fragment.app;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuHostHelper;

/**
 * Extends Activity here, not ComponentActivity as in androidx.
 */
public class FragmentActivity extends Activity {

    public final FragmentController mFragments = new FragmentController(new FragmentHostCallback(this));
    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper(this);

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.mHost.mFragmentManager.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.mHost.mFragmentManager.resume();
    }

    /**
     * Fragments get no pause call here, unlike androidx.
     */
    @Override
    protected void onPause() {
        mFragments.mHost.mFragmentManager.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.mHost.mFragmentManager.stop();
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenuHostHelper.onCreateMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mMenuHostHelper.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
