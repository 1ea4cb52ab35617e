/*
 * Builds the keyline set for a Material carousel from the first measured child. Small and large
 * item sizes come from the child's measured width, its horizontal margins, dimension resources and
 * the width held in mWidth. Candidate arrangements are then tried through ItemArrangement, and the
 * lowest-cost one is kept. It is laid out start to end as keylines: one before the start edge, the
 * large items, an optional medium item, the small items, and one past mWidth.
 */
package carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import task.BaseTask;

import uyg.namazvakti.com.R;

public final class CarouselStrategy extends com.google.android.material.carousel.CarouselStrategy {

    /**
     * Candidate counts for the middle items, tried in this order for each range size. The largest
     * entry, 1, also feeds the minimum range calculation.
     */
    public static final int[] ALL_ITEM_COUNTS = new int[] {1, 0};
    /**
     * Only the first entry is used in the search, because maxNumAnchorKeylines is 1.
     */
    public static final int[] FIRST_ITEM_COUNTS = new int[] {1};

    @Override
    public final KeylineSet onFirstChildMeasuredWithMargins(CarouselHost carousel, View child) {
        RecyclerView.LayoutManager layoutManager = (CarouselLayoutManager) carousel;
        float currentChildStartEdge = layoutManager.mWidth;
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The margins are added to every size below, so each size includes the space around the
        // item.
        float childMargin = layoutParams.leftMargin + layoutParams.rightMargin;

        float smallSizeMin =
                childMargin
                        + child.getContext()
                        .getResources()
                        .getDimension(R.dimen.m3_carousel_small_item_size_min);
        float smallSizeMax =
                childMargin
                        + child.getContext()
                        .getResources()
                        .getDimension(R.dimen.m3_carousel_small_item_size_max);

        float itemSize = child.getMeasuredWidth();
        // Capped at the available width, so a child wider than mWidth still yields a large size
        // that fits.
        float largeSizeMin =
                Math.min(itemSize + childMargin, currentChildStartEdge);
        float largeSizeMax =
                BaseTask.clamp(
                        itemSize / 3f + childMargin,
                        smallSizeMin,
                        smallSizeMax);
        float largeSize = (largeSizeMax + largeSizeMin) / 2f;

        int maxNumNonAnchorKeylines = Integer.MIN_VALUE;
        for (int numKeylines : ALL_ITEM_COUNTS) {
            maxNumNonAnchorKeylines = Math.max(maxNumNonAnchorKeylines, numKeylines);
        }
        int anchorSizeBuffer = Integer.MIN_VALUE;
        for (int anchorItemCount : FIRST_ITEM_COUNTS) {
            anchorSizeBuffer = Math.max(anchorSizeBuffer, anchorItemCount);
        }
        // Worked example: mWidth 1000, largeSize 500, smallSizeMax 100 and largeSizeMin 300 give
        // floor((1000 - 500 - 100) / 300) = 1. maxKeylineRangeSize is then ceil(1000 / 300) = 4,
        // so the range sizes tried are 4, 3, 2, 1. The lower bound never drops below 1.
        int minKeylineRangeSize =
                (int) Math.max(
                        1.0,
                        Math.floor(
                                (currentChildStartEdge
                                        - (maxNumNonAnchorKeylines * largeSize)
                                        - (anchorSizeBuffer * smallSizeMax))
                                        / largeSizeMin));

        int maxKeylineRangeSize = (int) Math.ceil(currentChildStartEdge / largeSizeMin);

        int keylineCountMin = maxKeylineRangeSize - minKeylineRangeSize + 1;
        int[] keylineRangeSizes = new int[keylineCountMin];
        for (int i = 0; i < keylineRangeSizes.length; i++) {
            keylineRangeSizes[i] = maxKeylineRangeSize - i;
        }

        // The strict comparison below makes a tie keep the earlier candidate, so larger range
        // sizes and 1 middle item before 0 win ties. searchOrder counts candidates and is passed
        // into each one.
        ItemArrangement lowestCostKeylineState = null;
        int maxNumAnchorKeylines =
                1;
        int searchOrder = 1;

        outer:
        for (int keylineRangeSizeIdx = 0;
             keylineRangeSizeIdx < keylineRangeSizes.length;
             keylineRangeSizeIdx++) {
            int keylineRangeSize = keylineRangeSizes[keylineRangeSizeIdx];
            for (int nonAnchorSearchIndex = 0;
                 nonAnchorSearchIndex < ALL_ITEM_COUNTS.length;
                 nonAnchorSearchIndex++) {
                for (int anchorSearchIndex = 0;
                     anchorSearchIndex < maxNumAnchorKeylines;
                     anchorSearchIndex++) {
                    int numAnchorKeylines =
                            FIRST_ITEM_COUNTS[anchorSearchIndex];
                    ItemArrangement keylineState =
                            new ItemArrangement(
                                    searchOrder,
                                    largeSizeMax,
                                    smallSizeMin,
                                    smallSizeMax,
                                    numAnchorKeylines,
                                    largeSize,
                                    ALL_ITEM_COUNTS[nonAnchorSearchIndex],
                                    largeSizeMin,
                                    keylineRangeSize,
                                    currentChildStartEdge);
                    float cost = keylineState.cost;
                    if (lowestCostKeylineState == null
                            || cost < lowestCostKeylineState.cost) {
                        // A perfect fit ends the search.
                        if (cost == 0f) {
                            lowestCostKeylineState = keylineState;
                            break outer;
                        }
                        lowestCostKeylineState = keylineState;
                    }
                    searchOrder++;
                }
            }
        }
        float removalOffset = child.getContext()
                .getResources()
                .getDimension(R.dimen.m3_carousel_gone_size) + childMargin;
        float halfRemovalOffset = removalOffset / 2f;
        // The first keyline sits half the removal size before zero, so an item there lies fully
        // outside the start edge.
        float currentAnchorCenter = 0f - halfRemovalOffset;

        float largeStartCenter = lowestCostKeylineState.largeSize / 2f + 0f;
        int largeCount = lowestCostKeylineState.largeCount;
        float largeLeftStepSize = lowestCostKeylineState.largeSize;
        // Walks the centers along the line. With largeSize 300 and largeCount 2, the last large
        // center is 450 and its edge 600. A medium size of 200 is centered at 700 with its edge at
        // 800, and a small size of 100 puts the first small center at 850. Without small items the
        // small offset falls back to the medium offset.
        float mediumMaskOffset =
                (Math.max(0, largeCount - 1)) * largeLeftStepSize
                        + largeStartCenter;
        float currentEdge = largeLeftStepSize / 2f + mediumMaskOffset;
        int mediumCount = lowestCostKeylineState.mediumCount;
        if (mediumCount > 0) {
            mediumMaskOffset = lowestCostKeylineState.mediumSize / 2f + currentEdge;
        }
        if (mediumCount > 0) {
            currentEdge = lowestCostKeylineState.mediumSize / 2f + mediumMaskOffset;
        }
        int smallCount = lowestCostKeylineState.smallCount;
        float smallMaskOffset;
        if (smallCount > 0) {
            smallMaskOffset = lowestCostKeylineState.smallSize / 2f + currentEdge;
        } else {
            smallMaskOffset = mediumMaskOffset;
        }

        // This is the center of the extra small keyline positioned just past the end edge.
        float extraSmallMaskOffsetEnd =
                halfRemovalOffset + layoutManager.mWidth;

        // Each factor is 1 - (size - margin) / (largeSize - margin), the share of a large item to
        // mask. With no margin and largeSize 300, a size of 100 gives 1 - 100/300 ≈ 0.67. Large
        // keylines pass 0 and stay unmasked.
        float smallMaskStrategyFactor =
                1f - (removalOffset - childMargin) / (largeLeftStepSize - childMargin);
        float mediumMaskStrategyFactor =
                1f - (lowestCostKeylineState.smallSize - childMargin) / (largeLeftStepSize - childMargin);
        float extraSmallMediumMaskStrategyFactor =
                1f - (lowestCostKeylineState.mediumSize - childMargin) / (largeLeftStepSize - childMargin);

        KeylineSetBuilder builder = new KeylineSetBuilder(largeLeftStepSize);
        builder.addKeyline(
                currentAnchorCenter,
                smallMaskStrategyFactor,
                removalOffset,
                false);

        float largeLeftHiddenStepSize = lowestCostKeylineState.largeSize;
        // Large keylines are the only ones passed true, and they are spaced one large size apart
        // from largeStartCenter. This loop and the small loop are both skipped when the size is
        // zero or negative.
        if (largeCount > 0 && !(largeLeftHiddenStepSize <= 0f)) {
            for (int i = 0; i < largeCount; i++) {
                builder.addKeyline(
                        (largeLeftHiddenStepSize * i) + largeStartCenter,
                        0f,
                        largeLeftHiddenStepSize,
                        true);
            }
        }

        if (mediumCount > 0) {
            builder.addKeyline(
                    mediumMaskOffset,
                    extraSmallMediumMaskStrategyFactor,
                    lowestCostKeylineState.mediumSize,
                    false);
        }

        float smallLeftStepSize = lowestCostKeylineState.smallSize;
        if (smallCount > 0 && !(smallLeftStepSize <= 0f)) {
            for (int i = 0; i < smallCount; i++) {
                // Small keylines use the factor computed from smallSize, while the medium keyline
                // uses the one computed from mediumSize.
                builder.addKeyline(
                        (smallLeftStepSize * i) + smallMaskOffset,
                        mediumMaskStrategyFactor,
                        smallLeftStepSize,
                        false);
            }
        }

        // Mirrors the start keyline with the same size and factor, centered half the removal size
        // past mWidth.
        builder.addKeyline(extraSmallMaskOffsetEnd, smallMaskStrategyFactor, removalOffset, false);

        return builder.build();
    }
}
