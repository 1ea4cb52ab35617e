// Stand-in for androidx's FragmentHostCallback: the activity's hold on its fragment manager.
package androidx.fragment.app;

public class y_2 {

    public final o0_2 M;

    y_2(FragmentActivity activity) {
        M = new o0_2(activity);
    }
}
