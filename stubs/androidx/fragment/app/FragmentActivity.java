// Stand-in for androidx's FragmentActivity: an activity that runs its fragments and their menu providers.
package androidx.fragment.app;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuHostHelper;

public class FragmentActivity extends Activity {

    public final FragmentController s = new FragmentController(new y_2(this));
    public final MenuHostHelper e = new MenuHostHelper(this);

    @Override
    protected void onStart() {
        super.onStart();
        s.b.M.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        s.b.M.resume();
    }

    @Override
    protected void onPause() {
        s.b.M.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        s.b.M.stop();
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        e.onCreateMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return e.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
