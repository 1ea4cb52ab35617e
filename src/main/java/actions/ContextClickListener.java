/*
 * Handles a dialog button press by id: with id 1 it opens the store's details page for this app's
 * own package name, and with any other id the press does nothing.
 */
package actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * A dialog button's action chosen by its id. 1: opens the app's store page.
 */
public final class ContextClickListener implements DialogInterface.OnClickListener {

    public final int id;
    public final Context context;

    public ContextClickListener(int id, Context context) {
        this.id = id;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (id == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            // The new-task flag lets startActivity work even when the context passed in is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
