/*
 * Builds a snackbar's view in code: one padded TextView holding the message, inside a full-width
 * frame whose layout params ask for the bottom of its parent.
 */
package notice;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import uyg.namazvakti.com.R;

/**
 * A snackbar's view: its text in snackbar_text.
 */
public final class SnackbarMessageLayout extends FrameLayout {

    public SnackbarMessageLayout(Context context, CharSequence text) {
        super(context);
        TextView textView = new TextView(context);
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        // 16 density-independent pixels converted to pixels: at density 2 that is 32 px on each
        // side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
