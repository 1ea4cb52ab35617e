// Stand-in for androidx's FragmentController: hands the activity's lifecycle to its host's fragments.
package androidx.fragment.app;

public class FragmentController {

    public final y_2 b;

    FragmentController(y_2 host) {
        b = host;
    }
}
