// Stand-in for androidx's fragment transaction (BackStackRecord): replace, then commit.
package androidx.fragment.app;

import java.util.ArrayList;

public class a_2 {

    final o0_2 manager;
    final ArrayList<Object[]> replacements = new ArrayList<>();

    public a_2(o0_2 manager) {
        this.manager = manager;
    }

    /** Replaces what the container holds with the fragment once committed; the tag is not kept. */
    public void h(int containerId, w_2 fragment, String tag) {
        replacements.add(new Object[] {containerId, fragment});
    }

    /** Commits at once, running each fragment's lifecycle up to its activity's state. */
    public void e(boolean allowStateLoss) {
        for (Object[] replacement : replacements) {
            manager.replace((Integer) replacement[0], (w_2) replacement[1]);
        }
        replacements.clear();
    }
}
