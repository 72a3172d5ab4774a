/*
 * Snaps a RecyclerView to one page per fling and tells the DotPageIndicator which page the fling
 * will settle on.
 */
package com.galvilor.alldevice.dotpageindicator;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CustomPagerHelper extends PagerSnapHelper {

    private DotPageIndicator dotPageIndicator;

    CustomPagerHelper(DotPageIndicator dotPageIndicator) {
        this.dotPageIndicator = dotPageIndicator;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        int finalPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

        // This runs when a fling is resolved, before the snap scroll finishes, so the dots move
        // ahead of the scroll; the position is passed on unchanged.
        this.dotPageIndicator.onPageSelected(finalPosition);

        return finalPosition;

    }
}
