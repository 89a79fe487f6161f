/*
 * Maps axis-neutral layout queries (start, end, size, padding, mode and offset) onto the
 * horizontal or vertical axis of a layout manager, and each method chooses the axis from the
 * orientation field. Child sizes and edges add the insetsRect of the child's
 * CoordinatorLayoutParams plus its margins. The transformed variants instead read the decorated
 * bounds with margins that layoutManager writes into the shared tmpRect. Every child query casts
 * the layout params to CoordinatorLayoutParams, so a child with any other params type throws
 * ClassCastException.
 */
package com.privetra.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class OrientationHelper extends OrientationBase {

    // 0 lays children out horizontally, any other value vertically
    public final int orientation;

    @Override
    public final int getEndAfterPadding() {
        int end;
        int padding;
        switch (this.orientation) {
            case 0:
                end = layoutManager.width;
                padding = layoutManager.getPaddingRight();
                break;
            default:
                end = layoutManager.height;
                padding = layoutManager.getPaddingBottom();
                break;
        }

        // Width 1080 with a right padding of 24 gives 1056, the last usable coordinate before the
        // end padding.
        return end - padding;
    }

    @Override
    public final int getTransformedStartWithDecoration(View view) {
        // tmpRect is scratch space that each call overwrites, so only the returned edge is
        // meaningful after the call.
        Rect rect = tmpRect;
        switch (this.orientation) {
            case 0:
                layoutManager.getDecoratedBoundsWithMargins(view, rect);
                return rect.left;
            default:
                layoutManager.getDecoratedBoundsWithMargins(view, rect);
                return rect.top;
        }
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        int size;
        int margin;
        switch (this.orientation) {
            case 0:
                {
                    ViewGroup.MarginLayoutParams params = (CoordinatorLayoutParams) view.getLayoutParams();
                    Rect insets = ((CoordinatorLayoutParams) view.getLayoutParams()).insetsRect;
                    // This uses the measured size, so it is meaningful once the child has been
                    // measured. A measured width of 100 with insets 4 and 4 and margins 8 and 12
                    // gives 128.
                    size = view.getMeasuredWidth() + insets.left + insets.right + params.leftMargin;
                    margin = params.rightMargin;
                    break;
                }
            default:
                {
                    ViewGroup.MarginLayoutParams params = (CoordinatorLayoutParams) view.getLayoutParams();
                    Rect insets = ((CoordinatorLayoutParams) view.getLayoutParams()).insetsRect;
                    size = view.getMeasuredHeight() + insets.top + insets.bottom + params.topMargin;
                    margin = params.bottomMargin;
                    break;
                }
        }

        return size + margin;
    }

    @Override
    public final int getMode() {
        switch (this.orientation) {
            case 0:
                return layoutManager.widthMode;
            default:
                return layoutManager.heightMode;
        }
    }

    @Override
    public final int getTransformedEndWithDecoration(View view) {
        Rect rect = tmpRect;
        switch (this.orientation) {
            case 0:
                layoutManager.getDecoratedBoundsWithMargins(view, rect);
                return rect.right;
            default:
                layoutManager.getDecoratedBoundsWithMargins(view, rect);
                return rect.bottom;
        }
    }

    @Override
    public final int getDecoratedEnd(View view) {
        int edge;
        int margin;
        switch (this.orientation) {
            case 0:
                {
                    ViewGroup.MarginLayoutParams params = (CoordinatorLayoutParams) view.getLayoutParams();
                    // The laid-out right edge is pushed out by the right inset and the margin:
                    // right 300, inset 4 and margin 12 give 316.
                    edge = view.getRight() + ((CoordinatorLayoutParams) view.getLayoutParams()).insetsRect.right;
                    margin = params.rightMargin;
                    break;
                }
            default:
                {
                    ViewGroup.MarginLayoutParams params = (CoordinatorLayoutParams) view.getLayoutParams();
                    edge = view.getBottom() + ((CoordinatorLayoutParams) view.getLayoutParams()).insetsRect.bottom;
                    margin = params.bottomMargin;
                    break;
                }
        }

        return edge + margin;
    }

    @Override
    public final int getDecoratedStart(View view) {
        int edge;
        int margin;
        switch (this.orientation) {
            case 0:
                {
                    ViewGroup.MarginLayoutParams params = (CoordinatorLayoutParams) view.getLayoutParams();
                    // Mirrors getDecoratedEnd toward the start: left 200, inset 4 and margin 8
                    // give 188.
                    edge = view.getLeft() - ((CoordinatorLayoutParams) view.getLayoutParams()).insetsRect.left;
                    margin = params.leftMargin;
                    break;
                }
            default:
                {
                    ViewGroup.MarginLayoutParams params = (CoordinatorLayoutParams) view.getLayoutParams();
                    edge = view.getTop() - ((CoordinatorLayoutParams) view.getLayoutParams()).insetsRect.top;
                    margin = params.topMargin;
                    break;
                }
        }

        return edge - margin;
    }

    @Override
    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                return layoutManager.getPaddingLeft();
            default:
                return layoutManager.getPaddingTop();
        }
    }

    /**
     * Computes the same sum as getDecoratedMeasurement but on the cross axis, so a horizontal
     * helper returns the decorated height.
     */
    public final int getDecoratedMeasurementInOther(View view) {
        int size;
        int margin;
        switch (this.orientation) {
            case 0:
                {
                    ViewGroup.MarginLayoutParams params = (CoordinatorLayoutParams) view.getLayoutParams();
                    Rect insets = ((CoordinatorLayoutParams) view.getLayoutParams()).insetsRect;
                    size = view.getMeasuredHeight() + insets.top + insets.bottom + params.topMargin;
                    margin = params.bottomMargin;
                    break;
                }
            default:
                {
                    ViewGroup.MarginLayoutParams params = (CoordinatorLayoutParams) view.getLayoutParams();
                    Rect insets = ((CoordinatorLayoutParams) view.getLayoutParams()).insetsRect;
                    size = view.getMeasuredWidth() + insets.left + insets.right + params.leftMargin;
                    margin = params.rightMargin;
                    break;
                }
        }

        return size + margin;
    }

    @Override
    public final int getEnd() {
        switch (this.orientation) {
            case 0:
                // Gives the full extent including padding, unlike getEndAfterPadding.
                return layoutManager.width;
            default:
                return layoutManager.height;
        }
    }

    @Override
    public final int getTotalSpace() {
        int space;
        int padding;
        switch (this.orientation) {
            case 0:
                // Width 1080 with padding of 24 on each side leaves 1032.
                space = layoutManager.width - layoutManager.getPaddingLeft();
                padding = layoutManager.getPaddingRight();
                break;
            default:
                space = layoutManager.height - layoutManager.getPaddingTop();
                padding = layoutManager.getPaddingBottom();
                break;
        }

        return space - padding;
    }

    @Override
    public final void offsetChildren(int amount) {
        switch (this.orientation) {
            case 0:
                // Shifts every child along the active axis by amount, through the layout manager.
                layoutManager.offsetChildrenHorizontal(amount);
                return;
            default:
                layoutManager.offsetChildrenVertical(amount);
                return;
        }
    }

    public OrientationHelper(LayoutManager layoutManager, int orientation) {
        // The layoutManager passed to the base is the object every query reads, and orientation
        // stays fixed for the helper's whole life.
        super(layoutManager);
        this.orientation = orientation;
    }
}
