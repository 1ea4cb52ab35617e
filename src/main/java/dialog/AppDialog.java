package dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's alert dialog, made by DialogBuilder.
 */
public final class AppDialog extends AlertDialog {

    public AppDialog(Context context, int theme) {
        super(context, theme);
    }
}
