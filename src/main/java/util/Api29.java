package util;

import android.widget.TextView;

import uyg.namazvakti.com.R;

/**
 * Calls of SDK 29 and later.
 */
public final class Api29 {

    /** The search field's cursor. */
    public static void setTextCursorDrawable(TextView textView) {
        textView.setTextCursorDrawable(R.drawable.cursor);
    }
}
