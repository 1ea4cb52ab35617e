package carousel;

import java.util.Collections;
import java.util.List;

/**
 * The keylines of a carousel in position order: where an item's centre sits, how much of it is
 * masked (0 shows it whole, 1 hides it) and how large it shows there.
 */
public final class KeylineSet {

    /** The size of an unmasked item. */
    public final float itemSize;
    public final List<Keyline> keylines;

    KeylineSet(float itemSize, List<Keyline> keylines) {
        this.itemSize = itemSize;
        this.keylines = Collections.unmodifiableList(keylines);
    }

    public static final class Keyline {
        public final float offset;
        public final float mask;
        public final float size;
        public final boolean focal;

        Keyline(float offset, float mask, float size, boolean focal) {
            this.offset = offset;
            this.mask = mask;
            this.size = size;
            this.focal = focal;
        }
    }
}
