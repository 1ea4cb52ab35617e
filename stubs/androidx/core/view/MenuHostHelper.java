// Stand-in for androidx's MenuHostHelper: the menu providers of an activity, each kept while its owner stays.
package androidx.core.view;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.LinkedHashMap;

public class MenuHostHelper {

    final Activity activity;
    final LinkedHashMap<MenuProvider, Object> providers = new LinkedHashMap<>();

    public MenuHostHelper(Activity activity) {
        this.activity = activity;
    }

    /** Adds the provider for as long as its owner stays with the activity. */
    public void addMenuProvider(MenuProvider provider, Object owner) {
        providers.put(provider, owner);
        activity.invalidateOptionsMenu();
    }

    /** Drops the providers of an owner that leaves. */
    public void remove(Object owner) {
        if (providers.values().removeIf(owner::equals)) {
            activity.invalidateOptionsMenu();
        }
    }

    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        for (MenuProvider provider : providers.keySet()) {
            provider.onCreateMenu(menu, inflater);
        }
    }

    public boolean onMenuItemSelected(MenuItem item) {
        for (MenuProvider provider : providers.keySet()) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return false;
    }
}
