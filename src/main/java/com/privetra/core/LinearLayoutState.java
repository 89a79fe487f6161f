/*
 * Tracks where the next list item comes from during a layout pass: currentPosition, the step
 * itemDirection and an optional scrapList. When scrapList is null, nextViewForPosition asks the
 * recycler for the view at currentPosition and steps by itemDirection. Otherwise it serves views
 * only from scrapList and uses updatePosition to jump to the nearest remaining scrap position.
 */
package com.privetra.core;

import android.view.View;

import java.util.List;

public final class LinearLayoutState {

    public int offset, extraSpace, currentPosition;
    public int itemCount;
    public boolean isValid;
    public int itemDirection;
    public int startLine;
    public int scrollDirection;
    public boolean fromEnd = true;
    public int lastScrollOffset = 0;

    public List<BaseViewHolder> scrapList = null;

    /**
     * Moves currentPosition to the closest scrap position at or ahead of it in itemDirection,
     * skipping view and any entry whose getBehaviorHeight() is true. For example, current 5 with
     * direction +1 and scraps at 3, 7 and 6 gives distances -2, 2 and 1 and picks 6; no candidate
     * sets -1. Needs a non-null scrapList.
     */
    public final void updatePosition(View view) {
        int minPosition = Integer.MAX_VALUE;
        View closest = null;
        for (int i = 0, size = scrapList.size(); i < size; ++i) {
            View child = scrapList.get(i).itemView;
            CoordinatorLayoutParams lp = (CoordinatorLayoutParams) child.getLayoutParams();
            if (child != view && !lp.getBehaviorHeight()) {
                int distance = (lp.getBehaviorWidth() - currentPosition) * itemDirection;
                if (distance >= 0 && distance < minPosition) {
                    minPosition = distance;
                    closest = child;
                    if (distance == 0) {
                        break;
                    }
                }
            }
        }
        if (closest == null) {
            currentPosition = -1;
        } else {
            CoordinatorLayoutParams lp = (CoordinatorLayoutParams) closest.getLayoutParams();
            currentPosition = lp.getBehaviorWidth();
        }
    }

    public final View nextViewForPosition(ViewRecycler recycler) {
        View child;
        if (scrapList != null) {
            for (int i = 0, size = scrapList.size(); i < size; ++i) {
                child = scrapList.get(i).itemView;
                CoordinatorLayoutParams lp = (CoordinatorLayoutParams) child.getLayoutParams();
                // Returns null when no usable scrap sits at currentPosition; a match also advances
                // currentPosition past the returned view.
                if (!lp.getBehaviorHeight() && this.currentPosition == lp.getBehaviorWidth()) {
                    updatePosition(child);
                    return child;
                }
            }
            return null;
        } else {
            final View scrap = recycler.obtainViewHolder(currentPosition, Long.MAX_VALUE).itemView;
            currentPosition += itemDirection;
            return scrap;
        }
    }

}
