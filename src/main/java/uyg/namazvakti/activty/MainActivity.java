/*
 * The main screen sets its layout and the app-name title, then puts a new PrayersTimes fragment
 * into R.id.container through a transaction built directly on the activity's fragment manager.
 */
package uyg.namazvakti.activty;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;

import uyg.namazvakti.com.R;
import uyg.namazvakti.fragment.PrayersTimes;

/**
 * The main screen: today's times (PrayersTimes).
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar(getResources().getString(R.string.app_name));

        BackStackRecord transaction = new BackStackRecord(mFragments.mHost.mFragmentManager);
        // This runs on every onCreate, a recreation included, and each time a fresh PrayersTimes
        // takes the place of whatever the container holds.
        transaction.replace(R.id.container, new PrayersTimes(), null);
        transaction.commitInternal(false);
    }
}
