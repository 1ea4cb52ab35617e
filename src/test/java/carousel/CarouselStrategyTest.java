/*
 * Robolectric checks of the carousel's keyline strategy and of ItemArrangement. The first measures
 * a 300x100 child with 8 px side margins in a 1000 px carousel and checks the keylines derived
 * from it. The second builds arrangements with fixed targets and checks their sizes and cost.
 */
package carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarouselStrategyTest {

    @Test
    public void keylinesRunInOrderWithFocalLargeItemsBetweenAnchorsOutsideTheEdges() {
        CarouselLayoutManager carousel = new CarouselLayoutManager();
        // The width is set straight on the field, so the strategy sees a 1000 px carousel without
        // a layout pass.
        carousel.mWidth = 1000;
        View child = new View(RuntimeEnvironment.getApplication());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(300, 100);
        params.leftMargin = params.rightMargin = 8;
        child.setLayoutParams(params);
        child.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));

        List<KeylineSet.Keyline> keylines = new CarouselStrategy().onFirstChildMeasuredWithMargins(carousel, child).keylines;
        KeylineSet.Keyline first = keylines.get(0);
        KeylineSet.Keyline last = keylines.get(keylines.size() - 1);
        // The first keyline must end at or before 0 and the last must start at or after 1000, so
        // both anchors lie fully outside the edges.
        assertTrue(first.offset + first.size / 2 <= 0);
        assertTrue(last.offset - last.size / 2 >= 1000);
        // The second keyline's size is taken as the large size, and every focal keyline must match
        // it.
        float largeSize = keylines.get(1).size;
        float shown = 0;
        int focal = 0;
        for (int i = 1; i < keylines.size(); i++) {
            assertTrue(keylines.get(i).offset > keylines.get(i - 1).offset);
            if (keylines.get(i).focal) {
                focal++;
                assertEquals(0f, keylines.get(i).mask, 0f);
                assertEquals(largeSize, keylines.get(i).size, 0.001f);
            }
            // Only the keylines between the first and the last are summed, so the visible ones
            // together must fill exactly 1000 px.
            shown += i < keylines.size() - 1 ? keylines.get(i).size : 0;
        }
        assertEquals(3, focal);
        assertEquals(1000, shown, 0.01f);
    }

    @Test
    public void anArrangementFitsTheSpaceWithinItsBoundsAndCostsItsDistanceFromTheTargets() {
        ItemArrangement perfect = new ItemArrangement(1, 50, 40, 60, 1, 150, 1, 400, 2, 1000);
        assertEquals(0f, perfect.cost, 0f);
        assertEquals(400f, perfect.largeSize, 0f);

        // 20 too much: the small item gives 10 (to its minimum), the large ones the rest
        ItemArrangement tight = new ItemArrangement(1, 50, 40, 60, 1, 150, 1, 400, 2, 980);
        assertEquals(40f, tight.smallSize, 0f);
        assertEquals(395f, tight.largeSize, 0f);
        // Cost 15 is the distance from the targets: 10 for the small item (50 to 40) and 5 for the
        // large size (400 to 395).
        assertEquals(5 + 10, tight.cost, 0.001f);

        // a medium item is never larger than the large ones
        ItemArrangement squeezed = new ItemArrangement(1, 50, 40, 60, 1, 150, 1, 400, 2, 400);
        assertEquals(squeezed.largeSize, squeezed.mediumSize, 0f);
        assertEquals(120f, squeezed.largeSize, 0f);

        ItemArrangement overfull = new ItemArrangement(1, 50, 40, 60, 1, 150, 0, 400, 3, 100);
        // With only 100 px for these items, the expected cost is Float.MAX_VALUE.
        assertEquals(Float.MAX_VALUE, overfull.cost, 0f);
    }
}
