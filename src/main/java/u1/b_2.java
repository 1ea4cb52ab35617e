package u1;

import android.widget.TextView;

import uyg.namazvakti.com.R;

/**
 * Calls of SDK 29 and later.
 */
public final class b_2 {

    /** The search field's cursor. */
    public static void i(TextView textView) {
        textView.setTextCursorDrawable(R.drawable.cursor);
    }
}
