/*
 * Accumulates keylines in insertion order with a fixed item size and turns them into an immutable
 * KeylineSet; addKeyline returns the builder for chaining.
 */
package carousel;

import java.util.ArrayList;

/**
 * Collects keylines in the order they are added into a KeylineSet.
 */
public final class KeylineSetBuilder {

    public final float itemSize;
    public final ArrayList<KeylineSet.Keyline> keylines = new ArrayList<>();

    public KeylineSetBuilder(float itemSize) {
        this.itemSize = itemSize;
    }

    public KeylineSetBuilder addKeyline(float offset, float mask, float size, boolean isFocal) {
        keylines.add(new KeylineSet.Keyline(offset, mask, size, isFocal));
        return this;
    }

    public KeylineSet build() {
        // The list is copied, so keylines added after build do not change a set already built.
        return new KeylineSet(itemSize, new ArrayList<>(keylines));
    }
}
