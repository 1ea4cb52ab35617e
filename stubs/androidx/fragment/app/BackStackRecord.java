// Stand-in for androidx's BackStackRecord, its fragment transaction: replace, then commit.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord {

    final FragmentManager manager;
    final ArrayList<Object[]> replacements = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Replaces what the container holds with the fragment once committed; the tag is not kept. */
    public void replace(int containerId, Fragment fragment, String tag) {
        replacements.add(new Object[] {containerId, fragment});
    }

    /** Commits at once, running each fragment's lifecycle up to its activity's state. */
    public void commitInternal(boolean allowStateLoss) {
        for (Object[] replacement : replacements) {
            manager.replace((Integer) replacement[0], (Fragment) replacement[1]);
        }
        replacements.clear();
    }
}
