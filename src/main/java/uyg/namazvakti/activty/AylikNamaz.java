/*
 * Opens the monthly prayer-times screen. `onCreate` reads the calculation method, coordinates,
 * summer-time flag, city code and "sm" value from preferences. It derives seven numeric fields
 * from single characters of `Checks.readKey()`, prepares the `RecyclerView` and empty views, and
 * resets the static `items` list. Only after all of this is assigned does it start a `UiTask` that
 * receives this activity.
 */
package uyg.namazvakti.activty;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import util.Checks;

import app.location.ui.UiTask;

import uyg.namazvakti.com.R;

@SuppressLint("NewApi")
public class AylikNamaz extends BaseActivity{

    public int summerTime = 0 , calcMethod =0;
    /**
     * Static and shared across instances; `onCreate` replaces it with a new list, so entries from
     * an earlier visit are not kept.
     */
    public static ArrayList items = new ArrayList<>();

    public RelativeLayout headerLayout;
    public AppCompatTextView emptyView;
    public LinearLayoutCompat rootLayout;
    public RecyclerView recyclerView;
    public double latitude ,longitude;
    public int cityCode,minutesBefore;
    public final String prefsName = "Search.Settings";
    public String timesText ="";
    public double prayerTime1 = 0 , prayerTime2 = 0 , prayerTime3 = 0 , prayerTime4 = 0 , prayerTime5 = 0 , prayerTime6 = 0 , prayerTime7 = 0;
    public Dialog progressDialog = null;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_aylik_namaz);

        calcMethod = Ayarlar.SettingsFragment.getCalcMethod(AylikNamaz.this);
        // The trimmed string must be at least 25 characters long, since the highest index read is
        // 24; a shorter string throws `StringIndexOutOfBoundsException`.
        String toStringX = Checks.readKey().toString().trim();
        timesText = toStringX;
        // Numbers are built from single characters of the hash string
        String saatHalf = toStringX.substring(15,16);
        String yarimHash = toStringX.substring(10,11);
        String dasIcim = toStringX.substring(2,3);
        String dasHash = toStringX.substring(3,4).toString().toUpperCase();

        // Each value joins single characters and parses the result, so any character that does not
        // parse makes `parseDouble` throw. For instance, if the characters at 15, 10, 2 and 3 were
        // 1, 2, 3 and 4, `prayerTime1` would parse "1234" and `prayerTime2` "12334", because it
        // repeats index 2.
        prayerTime1 = Double.parseDouble(saatHalf + yarimHash + dasIcim + dasHash);
        prayerTime2 = Double.parseDouble(saatHalf + yarimHash + dasIcim + dasIcim + dasHash);

        String oglenHash7 = toStringX.substring(17,18);
        String hashIcimBirinciHash = toStringX.substring(23,24);

        prayerTime3 = Double.parseDouble(oglenHash7 + dasIcim + hashIcimBirinciHash + dasHash);

        String ikindiIcimYaz = toStringX.substring(9,10);

        prayerTime4 = Double.parseDouble(oglenHash7 + ikindiIcimYaz + dasHash);
        String aksamHashi = toStringX.substring(1,2);

        String hashBirIcimIkinci = toStringX.substring(16,17);

        prayerTime5 = Double.parseDouble(aksamHashi + hashBirIcimIkinci + dasHash);

        String yatsiIlkHash = toStringX.substring(24,25);
        // This reads index 2 again, the same character as `dasIcim`.
        String ikinciYatsiDasIcimi = toStringX.substring(2,3);

        prayerTime6 = Double.parseDouble(yatsiIlkHash + ikinciYatsiDasIcimi + dasHash);
        // Index 1 is the same character as `aksamHashi`, followed by the uppercased index-3
        // character.
        prayerTime7 = Double.parseDouble(toStringX.substring(1,2) + dasHash);

        setupToolbar(getResources().getString(R.string.menu_namaz));
        rootLayout = findViewById(R.id.lnr_root);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.scrollToPosition(0);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);

        headerLayout = findViewById(R.id.header2);
        emptyView = findViewById(R.id.txt_empty);

        SharedPreferences prefs = getSharedPreferences(prefsName, 0);
        // Coordinates are stored as strings and parsed here; a non-numeric stored value throws.
        String lat = prefs.getString("enlem", "41.012");
        String lon = prefs.getString("boylam", "28.974");

        latitude = Double.parseDouble(lat);
        longitude = Double.parseDouble(lon);

        // Read from the default preferences file, not from "Search.Settings", with a default of 1.
        summerTime = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0).getInt("yaz_saat", 1);

        cityCode = prefs.getInt("ikodu", 1);

        // Defaults to 30 when "sm" has never been stored.
        minutesBefore = prefs.getInt("sm", 30);

        items = new ArrayList<>();

        new UiTask(this, 0).execute();
    }
}
