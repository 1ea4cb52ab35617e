/*
 * Dismisses the dialog it is attached to, whichever button was pressed.
 */
package app.prayer;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
