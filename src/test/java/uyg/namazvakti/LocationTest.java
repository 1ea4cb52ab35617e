/*
 * Tests the saved-cities screen Location and its search screen LocationSearch under Robolectric.
 * Before each test a fresh copy of the bundled database is made and a second city is added, so
 * open() can wait for exactly two rows. Each test deletes, reorders or adds a city, saves through
 * the menu, and checks the stored order through savedOrder and the current city written to the
 * "Search.Settings" preferences. Location.recyclerView and Location.savedLocations are static and
 * are read without holding the activity.
 */
package uyg.namazvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import database.DatabaseHelper;
import database.LocationDatabase;
import uyg.namazvakti.activty.Ayarlar;
import uyg.namazvakti.activty.Location;
import uyg.namazvakti.activty.LocationSearch;
import uyg.namazvakti.com.R;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    Context context = RuntimeEnvironment.getApplication();

    /** Istanbul, as the bundled database saves it, and Ankara after it. */
    @Before
    public void twoSavedCities() throws Exception {
        // Copying the bundled database again keeps cities saved by an earlier test out of this
        // one.
        new DatabaseHelper(context).copyDatabase();
        LocationDatabase database = new LocationDatabase();
        database.open(context);
        // Copies the sehirler row with _id 2 into location with SIRALAMA 1 and HES 0; the tests
        // expect it to be ANKARA, listed after İSTANBUL.
        database.db.execSQL("insert into location (IKODU, UKOD, ULKEADI, ULKEADI_EN, SEHIRADI, SEHIRADI_EN, ENLEM, BOYLAM,"
                + " SM, SIRA_NO, SIRALAMA, HES, DIL) select IKODU, UKOD, ULKEADI, ULKEADI_EN, SEHIRADI, SEHIRADI_EN, ENLEM,"
                + " BOYLAM, SM, SIRA_NO, 1, 0, DIL from sehirler where _id = 2");
        database.helper.close();
    }

    static Location open() {
        Location location = Robolectric.buildActivity(Location.class).setup().get();
        // Waiting until the second row has a positive top makes sure layout has placed both rows,
        // so the touch coordinates land on laid-out views.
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
        // Counts only HES = 0 rows, ordered by SIRALAMA, and joins their names with spaces, e.g.
        // "ANKARA İSTANBUL".
        try (Cursor cursor = database.db.rawQuery("select SEHIRADI from location where HES = 0 order by SIRALAMA", null)) {
            while (cursor.moveToNext()) {
                order.append(cursor.getString(0)).append(' ');
            }
        }
        database.helper.close();
        return order.toString().trim();
    }

    static void save(Location location) {
        // Saving must be handled, must finish the activity and must raise the static needsRefresh
        // flag.
        assertTrue(shadowOf(location).clickMenuItem(R.id.menu_save));
        Ui.until(location::isFinishing);
        assertTrue(Ayarlar.SettingsFragment.needsRefresh);
    }

    static MotionEvent touch(int action, float y) {
        // One touch event at x 10 and the given y, with the current uptime as both its down time
        // and its event time.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    @Test
    public void aDraggedCityMovesToTheTopAndBecomesTheCurrentOneOnSave() {
        Location location = open();
        // Pressing the second row's drag handle at y 5, then moving to y 1 over the list and
        // lifting, drags Ankara above İstanbul.
        rows().getChildAt(1).findViewById(R.id.img_drag).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
        Location.recyclerView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1));
        Location.recyclerView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1));
        assertEquals("ANKARA", Location.savedLocations.get(0).cityTitle);
        save(location);
        assertEquals("ANKARA İSTANBUL", savedOrder());
        // The first saved city becomes the current one: its name and latitude are written to
        // Search.Settings as "Ankara" and "39.925".
        assertEquals("Ankara", context.getSharedPreferences("Search.Settings", 0).getString("sehiradi", ""));
        assertEquals("39.925", context.getSharedPreferences("Search.Settings", 0).getString("enlem", ""));
    }

    @Test
    public void aDeletedCityIsRemovedOnSave() {
        Location location = open();
        // Deleting the first row (İstanbul) leaves one row and keeps the list visible; after
        // saving, Ankara is both the only saved city and the current one.
        rows().getChildAt(0).findViewById(R.id.img_delete).performClick();
        assertEquals(1, rows().getChildCount());
        assertEquals(View.VISIBLE, Location.recyclerView.getVisibility());
        save(location);
        assertEquals("ANKARA", savedOrder());
        assertEquals("Ankara", context.getSharedPreferences("Search.Settings", 0).getString("sehiradi", ""));
    }

    static SearchView searchFrom(Location location, LocationSearch[] search, Menu menu) {
        location.findViewById(R.id.btn_location).performClick();
        // Ui.next gives the controller of the next started activity; the one-slot array lets the
        // lambdas below read the search activity once it is assigned.
        search[0] = Ui.next(location, LocationSearch.class).get();
        search[0].onCreateOptionsMenu(menu);
        // Six rows are listed before any text is typed.
        Ui.until(() -> rowsOf(search[0]).getChildCount() == 6);
        return (SearchView) menu.findItem(R.id.menu_search).getActionView();
    }

    static ViewGroup rowsOf(LocationSearch search) {
        return (ViewGroup) search.recyclerView.getChildAt(0);
    }

    @Test
    public void aCityFoundBySearchJoinsTheSavedList() {
        Location location = open();
        LocationSearch[] search = new LocationSearch[1];
        SearchView searchView = searchFrom(location, search, new RoboMenu(location));
        ((TextView) searchView.findViewById(R.id.search_src_text)).setText("İzm");
        // Typing "İzm" narrows the results to a single row, shown as city and country.
        Ui.until(() -> rowsOf(search[0]).getChildCount() == 1);
        assertEquals("İZMİR, TÜRKİYE", ((TextView) rowsOf(search[0]).getChildAt(0)).getText().toString());
        rowsOf(search[0]).getChildAt(0).performClick();
        assertTrue(search[0].isFinishing());
        assertEquals(3, rows().getChildCount());
        assertEquals("İZMİR", Location.savedLocations.get(2).cityTitle);
        // The city chosen in search is appended at index 2 with id 0, and saving puts it last in
        // the stored order.
        assertEquals(0, Location.savedLocations.get(2).id);
        save(location);
        assertEquals("İSTANBUL ANKARA İZMİR", savedOrder());
    }

    @Test
    public void textThatMatchesNoCityListsNothingAndCollapsingCloses() {
        Location location = open();
        LocationSearch[] search = new LocationSearch[1];
        Menu menu = new RoboMenu(location);
        SearchView searchView = searchFrom(location, search, menu);
        ((TextView) searchView.findViewById(R.id.search_src_text)).setText("xq' or 1=1 --");
        Ui.until(() -> rowsOf(search[0]).getChildCount() == 0);
        // Collapsing the search action view must finish the search activity.
        menu.findItem(R.id.menu_search).collapseActionView();
        assertTrue(search[0].isFinishing());
    }
}
