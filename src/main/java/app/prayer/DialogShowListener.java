package app.prayer;

import android.content.DialogInterface;

import dialog.AppDialog;

import uyg.namazvakti.com.R;

/**
 * Once the dialog shows, colours its buttons: OK plain, update in the accent colour.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final AppDialog dialog;

    public DialogShowListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(dialog.getContext().getColor(R.color.text_color_dark));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(dialog.getContext().getColor(R.color.accent));
    }
}
