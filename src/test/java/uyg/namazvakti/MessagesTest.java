/*
 * Tests PrayerHelper's update check and its snackbar on a started MainActivity. checkAppVersion
 * shows a dialog for 5.0.0 and none for the installed 4.0.0. showSnackbar adds a
 * SnackbarMessageLayout to the given CoordinatorLayout, coloured by a type number, and the bar is
 * gone again after three seconds of looper time.
 */
package uyg.namazvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.prayer.PrayerHelper;
import notice.SnackbarMessageLayout;
import uyg.namazvakti.activty.MainActivity;
import uyg.namazvakti.com.R;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void anotherVersionShowsTheUpdateDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrayerHelper.checkAppVersion(main, "5.0.0", "0", "0", "Yeni vakitler.");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Dikkat", shadowOf(dialog).getTitle().toString());
        // The message names the new version and adds the passed note after a blank line.
        assertEquals("Uygulamanın yeni sürümü (5.0.0) çıktı. Lütfen güncelleyin.\n\nYeni vakitler.",
                shadowOf(dialog).getMessage().toString());
        assertEquals("Tamam", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(main.getColor(R.color.accent), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        // The negative button, shown in the accent colour, opens the store page; idling the main
        // looper lets the click's work run before the started intent is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=uyg.namazvakti.com", store.getDataString());
    }

    @Test
    public void theInstalledVersionShowsNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrayerHelper.checkAppVersion(main, "4.0.0", "0", "0", "");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aSnackbarShowsInItsTypesColoursThenGoes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CoordinatorLayout root = main.findViewById(R.id.cl_root);
        int children = root.getChildCount();
        PrayerHelper.showSnackbar(main, root, "Kaydedildi", 1);
        // The bar is added after the root's existing children, so its index is the old child
        // count.
        SnackbarMessageLayout bar = (SnackbarMessageLayout) root.getChildAt(children);
        TextView text = bar.findViewById(R.id.snackbar_text);
        assertEquals("Kaydedildi", text.getText().toString());
        // Type 1 gives black text on the yellow background; type 2 gives white text.
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertEquals(R.drawable.row_snackbar_yellow, shadowOf(bar.getBackground()).getCreatedFromResId());
        PrayerHelper.showSnackbar(main, root, "Hata", 2);
        assertEquals(Color.WHITE, ((TextView) root.getChildAt(children + 1).findViewById(R.id.snackbar_text)).getCurrentTextColor());
        // After three seconds of looper time both bars are gone and the child count is back to
        // where it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(children, root.getChildCount());
    }
}
