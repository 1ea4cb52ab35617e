// Stand-in for androidx's FragmentHostCallback: the activity's hold on its fragment manager.
package androidx.fragment.app;

public class FragmentHostCallback {

    public final FragmentManager mFragmentManager;

    FragmentHostCallback(FragmentActivity activity) {
        mFragmentManager = new FragmentManager(activity);
    }
}
