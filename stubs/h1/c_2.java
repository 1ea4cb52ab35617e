// Stand-in for androidx's MultiDex: on SDK 21 and later the platform loads every dex file itself,
// so installing has nothing to do.
package h1;

import android.content.Context;

public final class c_2 {

    public static void e(Context context) {
    }
}
