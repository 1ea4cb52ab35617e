/*
 * Builds an AppDialog in the given theme: setters record the title and positive button in a Params
 * object, and create copies those values into a new dialog. The message and negative button can
 * only be set through the Params fields directly.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds an AppDialog in the given theme from its params.
 */
public final class DialogBuilder {

    public final int theme;
    public final Context context;
    /**
     * Params is filled before create and read only there.
     */
    public final Params params = new Params();

    public DialogBuilder(int theme, Context context) {
        this.theme = theme;
        this.context = context;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public AppDialog create() {
        AppDialog dialog = new AppDialog(context, theme);
        // A title or message never set is passed as null.
        dialog.setTitle(params.title);
        dialog.setMessage(params.message);
        // A button is added only when its text is set; a null listener still adds the button.
        if (params.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
        // Each call to create makes a separate dialog from the current params.
        return dialog;
    }

    public static final class Params {
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
    }
}
