/*
 * Checks the monthly list AylikNamaz under the calculated and the official methods. The first test
 * computes today's expected row itself, with the summer time value stored in preferences. The
 * second sets "hesaplama" to "1" on a fresh database that has no stored days, and expects the
 * empty view in place of the list.
 */
package uyg.namazvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prayer.PrayerCalculator;

import app.prayer.PrayerHelper;
import database.DatabaseHelper;
import model.PrayerDay;
import uyg.namazvakti.activty.AylikNamaz;
import uyg.namazvakti.com.R;

@RunWith(RobolectricTestRunner.class)
public class MonthlyTest {

    @Test
    public void listsThirtyDaysFromTodayWithTheSummerTimeOfSettings() {
        // Summer time 2 is stored before the activity starts, so the list is built with it.
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(RuntimeEnvironment.getApplication()), 0)
                .edit().putInt("yaz_saat", 2).commit();
        // Unlike ButtonsTest's call, this one passes 2 where that one passes 1 and gives zeros for
        // day, month and year; its first result is compared with the list's first row, which is
        // today.
        PrayerDay today = (PrayerDay) PrayerCalculator.calculate(null, 1, 30, 28.974, 41.012, 1, 2, 0, 0, 0, 18, 0, 0, 17, 1, 0, 0).get(0);
        AylikNamaz monthly = Robolectric.buildActivity(AylikNamaz.class).setup().get();
        // The list is ready once the progress dialog is hidden.
        Ui.until(() -> !monthly.progressDialog.isShowing());
        ViewGroup rows = (ViewGroup) monthly.recyclerView.getChildAt(0);
        assertEquals(30, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals(PrayerHelper.formatDate(monthly, PrayerHelper.getTodayKey()),
                ((TextView) first.findViewById(R.id.txt_date)).getText().toString());
        // A row's six times run from fajr to ishaa, joined by two spaces.
        assertEquals(today.fajrTime + "  " + today.shoroukTime + "  " + today.duhrTime + "  " + today.asrTime + "  "
                + today.maghribTime + "  " + today.ishaaTime, ((TextView) first.findViewById(R.id.txt_times)).getText());
        assertEquals(View.GONE, monthly.emptyView.getVisibility());
    }

    @Test
    public void officialTimesWithNoStoredDaysShowTheEmptyView() throws Exception {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).copyDatabase();
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(RuntimeEnvironment.getApplication()), 0)
                .edit().putString("hesaplama", "1").commit();
        AylikNamaz monthly = Robolectric.buildActivity(AylikNamaz.class).setup().get();
        Ui.until(() -> !monthly.progressDialog.isShowing());
        assertEquals(View.VISIBLE, monthly.emptyView.getVisibility());
        // With nothing stored, the header stays visible and the list is hidden.
        assertEquals(View.VISIBLE, monthly.headerLayout.getVisibility());
        assertEquals(View.GONE, monthly.recyclerView.getVisibility());
        assertFalse(monthly.emptyView.getText().toString().isEmpty());
    }
}
