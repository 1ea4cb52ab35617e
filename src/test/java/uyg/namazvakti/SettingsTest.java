/*
 * Drives the Ayarlar settings screen under Robolectric by tapping its preference rows and
 * answering the dialogs they open. It then checks the row summaries, which rows show or hide, the
 * stored preference values and PrayersTimes.reloadPending. row() finds a row by its title text,
 * summary() reads its second line, and find() searches a dialog's views for a widget. Ui.until()
 * runs the main looper until the screen has been rebuilt with the expected state, because rows
 * only change after that rebuild.
 */
package uyg.namazvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import uyg.namazvakti.activty.Ayarlar;
import uyg.namazvakti.activty.Location;
import uyg.namazvakti.com.R;
import uyg.namazvakti.fragment.PrayersTimes;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The row of the preference with that title, or null when the screen does not show it. */
    static View row(Ayarlar settings, String title) {
        // Goes three levels down from the container: its first child, then that child's first
        // child, which is the list whose children are the rows; if any level is not a ViewGroup
        // the cast throws instead of returning null.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) settings.findViewById(R.id.container)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's title sits in text1, so category headings are matched too when their
            // title is the one asked for.
            if (((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches depth first in child order and returns the view itself when it already has the
     * type; otherwise it returns the first match among descendants, or null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // A view that is not a ViewGroup has no children to search, so the loop does not run for
        // it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String summary(View row) {
        // Throws a NullPointerException when row is null, so a hidden row fails the assertion that
        // reads it.
        return ((TextView) row.findViewById(android.R.id.text2)).getText().toString();
    }

    @Test
    public void changingTheMethodShowsItAndSwitchesSummerTimeForDelete() {
        Ayarlar settings = Robolectric.buildActivity(Ayarlar.class).setup().get();
        assertEquals("Hesaplanan vakitler", summary(row(settings, "Hesaplama yöntemi")));
        assertEquals("İstanbul", summary(row(settings, "Şehir")));
        // Tapping the city row must start the Location activity; that start is only recorded,
        // never run.
        row(settings, "Şehir").performClick();
        assertEquals(Location.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The delete row is absent while the computed method is selected.
        assertNull(row(settings, "İndirilen vakitleri sil"));
        row(settings, "Hesaplama yöntemi").performClick();
        // Picks the second entry of the method list; the rows are rebuilt on a later main-looper
        // message, so the test waits for the delete row to appear.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Ui.until(() -> row(settings, "İndirilen vakitleri sil") != null);
        assertEquals("Resmi vakitler (internet)", summary(row(settings, "Hesaplama yöntemi")));
        // With the method at 1 the summer-time row is hidden.
        assertNull(row(settings, "Yaz saati farkı"));
        assertEquals(1, Ayarlar.SettingsFragment.getCalcMethod(settings));
        assertTrue(PrayersTimes.reloadPending);
    }

    @Test
    public void aPickedSummerTimeIsStored() {
        Ayarlar settings = Robolectric.buildActivity(Ayarlar.class).setup().get();
        // The summer-time row starts at "1 saat", its default.
        assertEquals("1 saat", summary(row(settings, "Yaz saati farkı")));
        row(settings, "Yaz saati farkı").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker picker = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // The picker spans 0 to 2 hours, so 0 is its lowest allowed value.
        assertEquals(0, picker.getMinValue());
        assertEquals(2, picker.getMaxValue());
        picker.setValue(0);
        // The value is only saved when the positive button is clicked; setting the picker alone
        // stores nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.until(() -> summary(row(settings, "Yaz saati farkı")).equals("0 saat"));
        // A default of -1 tells a missing key apart from a stored 0.
        assertEquals(0, settings.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(settings), 0).getInt("yaz_saat", -1));
        assertTrue(PrayersTimes.reloadPending);
    }
}
