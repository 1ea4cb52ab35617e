// Stand-in for androidx's FragmentManager: runs its fragments' lifecycle with its activity's.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {

    final FragmentActivity activity;
    final ArrayList<Fragment> fragments = new ArrayList<>();
    boolean started, resumed;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    void replace(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        for (Fragment old : new ArrayList<>(fragments)) {
            if (old.view != null && old.view.getParent() == container) {
                // A replaced fragment only gets onStop here and is never destroyed or detached,
                // unlike androidx.
                if (started) {
                    old.onStop();
                }
                container.removeView(old.view);
                activity.mMenuHostHelper.remove(old);
                fragments.remove(old);
            }
        }
        fragment.activity = activity;
        fragments.add(fragment);
        fragment.onCreate();
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        if (started) {
            fragment.onStart();
        }
        if (resumed) {
            resume(fragment);
        }
    }

    void start() {
        started = true;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onStart();
        }
    }

    void resume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            resume(fragment);
        }
    }

    void pause() {
        resumed = false;
    }

    void stop() {
        started = false;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onStop();
        }
    }

    static void resume(Fragment fragment) {
        fragment.mCalled = false;
        fragment.onResume();
        if (!fragment.mCalled) {
            // Throws IllegalStateException here, where androidx throws SuperNotCalledException.
            throw new IllegalStateException("Fragment " + fragment + " did not call through to super.onResume()");
        }
    }
}
