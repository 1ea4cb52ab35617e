package carousel;

import task.BaseTask;

/**
 * Fits given counts of small, medium and large items into the available space. The small items
 * give or take what they can within their bounds; the large items take the rest, the medium ones
 * staying no larger than them. The cost is how far the sizes moved from their targets: 0 is a
 * perfect fit, and a fit whose large items end smaller than the small ones costs the most.
 */
public final class ItemArrangement {

    /** The arrangement's place in the search. */
    public final int priority;
    public final float smallSize, mediumSize, largeSize;
    public final int smallCount, mediumCount, largeCount;
    public final float cost;

    public ItemArrangement(int priority, float targetSmallSize, float minSmallSize, float maxSmallSize,
            int smallCount, float targetMediumSize, int mediumCount, float targetLargeSize, int largeCount,
            float availableSpace) {
        this.priority = priority;
        this.smallCount = smallCount;
        this.mediumCount = mediumCount;
        this.largeCount = largeCount;
        float small = BaseTask.clamp(targetSmallSize, minSmallSize, maxSmallSize);
        float medium = targetMediumSize;
        float large = targetLargeSize;
        if (smallCount > 0) {
            float left = availableSpace - (small * smallCount + medium * mediumCount + large * largeCount);
            small = BaseTask.clamp(small + left / smallCount, minSmallSize, maxSmallSize);
        }
        float rest = availableSpace - small * smallCount;
        if (largeCount > 0) {
            large = (rest - medium * mediumCount) / largeCount;
            if (mediumCount > 0 && medium > large) {
                medium = large = rest / (largeCount + mediumCount);
            }
        } else if (mediumCount > 0) {
            medium = rest / mediumCount;
        }
        smallSize = small;
        mediumSize = medium;
        largeSize = large;
        cost = largeCount > 0 && large < small ? Float.MAX_VALUE
                : Math.abs(large - targetLargeSize) + Math.abs(medium - targetMediumSize)
                + (smallCount > 0 ? Math.abs(small - targetSmallSize) : 0);
    }
}
