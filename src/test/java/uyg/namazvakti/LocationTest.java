package uyg.namazvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import database.DatabaseHelper;
import database.LocationDatabase;
import uyg.namazvakti.activty.Ayarlar;
import uyg.namazvakti.activty.Location;
import uyg.namazvakti.com.R;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    Context context = RuntimeEnvironment.getApplication();

    /** Istanbul, as the bundled database saves it, and Ankara after it. */
    @Before
    public void twoSavedCities() throws Exception {
        new DatabaseHelper(context).copyDatabase();
        LocationDatabase database = new LocationDatabase();
        database.open(context);
        database.db.execSQL("insert into location (IKODU, UKOD, ULKEADI, ULKEADI_EN, SEHIRADI, SEHIRADI_EN, ENLEM, BOYLAM,"
                + " SM, SIRA_NO, SIRALAMA, HES, DIL) select IKODU, UKOD, ULKEADI, ULKEADI_EN, SEHIRADI, SEHIRADI_EN, ENLEM,"
                + " BOYLAM, SM, SIRA_NO, 1, 0, DIL from sehirler where _id = 2");
        database.helper.close();
    }

    static Location open() {
        Location location = Robolectric.buildActivity(Location.class).setup().get();
        Ui.until(() -> rows().getChildCount() == 2 && rows().getChildAt(1).getTop() > 0);
        return location;
    }

    static ViewGroup rows() {
        return (ViewGroup) Location.recyclerView.getChildAt(0);
    }

    String savedOrder() {
        LocationDatabase database = new LocationDatabase();
        database.open(context);
        StringBuilder order = new StringBuilder();
        try (Cursor cursor = database.db.rawQuery("select SEHIRADI from location where HES = 0 order by SIRALAMA", null)) {
            while (cursor.moveToNext()) {
                order.append(cursor.getString(0)).append(' ');
            }
        }
        database.helper.close();
        return order.toString().trim();
    }

    static void save(Location location) {
        assertTrue(shadowOf(location).clickMenuItem(R.id.menu_save));
        Ui.until(location::isFinishing);
        assertTrue(Ayarlar.SettingsFragment.needsRefresh);
    }

    static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    @Test
    public void aDraggedCityMovesToTheTopAndBecomesTheCurrentOneOnSave() {
        Location location = open();
        rows().getChildAt(1).findViewById(R.id.img_drag).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
        Location.recyclerView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1));
        Location.recyclerView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1));
        assertEquals("ANKARA", Location.savedLocations.get(0).cityTitle);
        save(location);
        assertEquals("ANKARA İSTANBUL", savedOrder());
        assertEquals("Ankara", context.getSharedPreferences("Search.Settings", 0).getString("sehiradi", ""));
        assertEquals("39.925", context.getSharedPreferences("Search.Settings", 0).getString("enlem", ""));
    }

    @Test
    public void aDeletedCityIsRemovedOnSave() {
        Location location = open();
        rows().getChildAt(0).findViewById(R.id.img_delete).performClick();
        assertEquals(1, rows().getChildCount());
        assertEquals(View.VISIBLE, Location.recyclerView.getVisibility());
        save(location);
        assertEquals("ANKARA", savedOrder());
        assertEquals("Ankara", context.getSharedPreferences("Search.Settings", 0).getString("sehiradi", ""));
    }
}
