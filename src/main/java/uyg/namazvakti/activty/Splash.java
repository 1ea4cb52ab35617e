package uyg.namazvakti.activty;

import android.os.Bundle;

import app.location.ui.UiTask;
import app.prayer.PrayerHelper;

/**
 * The launcher: lays down the bundled database, then opens the main screen.
 */
public class Splash extends BaseActivity {

    public static int status;
    public final String prefsName = "islamiuyg.util";
    public final String versionKey = "db_version";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrayerHelper.loadVakitUrl(this);
        new UiTask(this, 1).execute();
    }
}
