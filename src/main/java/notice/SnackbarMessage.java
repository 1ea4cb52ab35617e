package notice;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A short message at the bottom of a screen's root, gone after a few seconds.
 */
public final class SnackbarMessage {

    public static final long DURATION = 2750;

    public final CoordinatorLayout parent;
    public final SnackbarMessageLayout view;

    SnackbarMessage(CoordinatorLayout parent, CharSequence text) {
        this.parent = parent;
        this.view = new SnackbarMessageLayout(parent.getContext(), text);
    }

    public static SnackbarMessage make(CoordinatorLayout parent, CharSequence text) {
        return new SnackbarMessage(parent, text);
    }

    public void show() {
        parent.addView(view);
        view.postDelayed(() -> parent.removeView(view), DURATION);
    }
}
