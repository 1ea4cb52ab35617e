// Stand-in for androidx's MultiDex: on SDK 21 and later the platform loads every dex file itself,
// so installing has nothing to do.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    public static void install(Context context) {
    }
}
