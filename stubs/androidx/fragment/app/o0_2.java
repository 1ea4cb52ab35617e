// Stand-in for androidx's FragmentManager: runs its fragments' lifecycle with its activity's.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class o0_2 {

    final FragmentActivity activity;
    final ArrayList<w_2> fragments = new ArrayList<>();
    boolean started, resumed;

    o0_2(FragmentActivity activity) {
        this.activity = activity;
    }

    void replace(int containerId, w_2 fragment) {
        ViewGroup container = activity.findViewById(containerId);
        for (w_2 old : new ArrayList<>(fragments)) {
            if (old.view != null && old.view.getParent() == container) {
                if (started) {
                    old.F();
                }
                container.removeView(old.view);
                activity.e.remove(old);
                fragments.remove(old);
            }
        }
        fragment.activity = activity;
        fragments.add(fragment);
        fragment.onCreate();
        fragment.view = fragment.x(activity.getLayoutInflater(), container);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        if (started) {
            fragment.E();
        }
        if (resumed) {
            resume(fragment);
        }
    }

    void start() {
        started = true;
        for (w_2 fragment : new ArrayList<>(fragments)) {
            fragment.E();
        }
    }

    void resume() {
        resumed = true;
        for (w_2 fragment : new ArrayList<>(fragments)) {
            resume(fragment);
        }
    }

    void pause() {
        resumed = false;
    }

    void stop() {
        started = false;
        for (w_2 fragment : new ArrayList<>(fragments)) {
            fragment.F();
        }
    }

    static void resume(w_2 fragment) {
        fragment.F = false;
        fragment.C();
        if (!fragment.F) {
            throw new IllegalStateException("Fragment " + fragment + " did not call through to C()");
        }
    }
}
