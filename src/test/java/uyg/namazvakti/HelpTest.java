/*
 * Opens the Yardim help screen and waits until its header progress is gone, which marks the list
 * as loaded. It then checks the number of entries, the version text in the last entry, and that
 * tapping a question shows its hidden answer.
 */
package uyg.namazvakti;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uyg.namazvakti.activty.Yardim;
import uyg.namazvakti.com.R;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void listsSevenEntriesTheLastOneTheVersion() throws Exception {
        Yardim help = Robolectric.buildActivity(Yardim.class).setup().get();
        Ui.until(() -> help.headerProgress.getVisibility() == View.GONE);
        // The rows are the first child of the static recyclerView; seven are expected, and the
        // seventh (index 6) holds the version.
        ViewGroup rows = (ViewGroup) Yardim.recyclerView.getChildAt(0);
        assertEquals(7, rows.getChildCount());
        TextView version = rows.getChildAt(6).findViewById(R.id.txt_answer);
        assertEquals(help.getPackageManager().getPackageInfo(help.getPackageName(), 0).versionName, version.getText());
        // The shown version must equal both the package's versionName and the literal "4.0.0".
        assertEquals("4.0.0", version.getText());
        // an expandable answer shows once its question is tapped
        TextView answer = rows.getChildAt(1).findViewById(R.id.txt_answer);
        assertEquals(View.GONE, answer.getVisibility());
        rows.getChildAt(1).findViewById(R.id.txt_question).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
    }
}
