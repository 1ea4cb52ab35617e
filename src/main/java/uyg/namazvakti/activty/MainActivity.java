package uyg.namazvakti.activty;

import android.os.Bundle;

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

        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(s.b.M);
        transaction.h(R.id.container, new PrayersTimes(), null);
        transaction.e(false);
    }
}
