// Stand-in for androidx's ContextCompat, the one call the app makes of it.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {

    /** The colour that the resource holds, in the context's theme. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
