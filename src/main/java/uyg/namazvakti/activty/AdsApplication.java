/*
 * Sets up the app process: MultiDex is installed once the base context is attached, and `w_2.i()`
 * runs at startup only on devices below Lollipop.
 */
package uyg.namazvakti.activty;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

import f.w_2;

public class AdsApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must follow `super.attachBaseContext` so that the base context exists, and it runs
        // before `onCreate`.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            w_2.i();
        }
    }

}
