// Stand-in for androidx's FragmentController: hands the activity's lifecycle to its host's fragments.
package androidx.fragment.app;

public class FragmentController {

    public final FragmentHostCallback mHost;

    FragmentController(FragmentHostCallback host) {
        mHost = host;
    }
}
