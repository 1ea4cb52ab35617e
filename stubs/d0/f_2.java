// Stand-in for androidx's ContextCompat, the one call the app makes of it.
package d0;

import android.content.Context;

public final class f_2 {

    /** The colour that the resource holds, in the context's theme. */
    public static int b(Context context, int id) {
        return context.getColor(id);
    }
}
