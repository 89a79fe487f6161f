/*
 * Carries out the child side of Android nested scrolling for one view: it finds an ancestor that
 * cooperates, then forwards pre-scroll, scroll, fling and stop events to it. The ancestor accepted
 * for touch scrolling (type 0) and the one for non-touch scrolling (type 1) are kept in separate
 * fields, which getParentForType looks up. startNestedScroll must run before the dispatch methods,
 * which otherwise find no parent and return false, and stopNestedScroll clears the parent
 * afterwards. Parents that implement NestedScrollParent3 get the typed callbacks. Plain
 * ViewParents get the older callbacks only for type 0, and an AbstractMethodError from a parent
 * lacking them is caught.
 */
package com.privetra.core;

import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import java.util.Objects;

public final class NestedScrollDelegate {

    /**
     * When this is false, every dispatch method returns false. startNestedScroll also fails unless
     * a parent for that type is already recorded.
     */
    public boolean nestedScrollEnabled;
    public ViewParent nonTouchParent;
    public final View view;
    public ViewParent touchParent;
    /**
     * Scratch array, created on first need and reused whenever a caller passes no consumed array.
     */
    public int[] tempConsumed;

    public NestedScrollDelegate(final View view) {
        this.view = view;
    }

    /**
     * Always asks the touch parent. Returns the parent's answer, or false when disabled, when
     * there is no parent, or when the parent lacks the callback.
     */
    public final boolean dispatchNestedFling(final float velocityX, final float velocityY, final boolean consumed) {
        if (!nestedScrollEnabled) {
            return false;
        }
        final ViewParent parent = getParentForType(0);
        if (parent != null) {
            try {
                return parent.onNestedFling(view, velocityX, velocityY, consumed);
            }
            catch (AbstractMethodError abstractMethodError) {
                // the parent does not implement the nested scrolling callbacks
                Objects.toString(parent);
            }
        }
        return false;
    }

    /**
     * Returns true at once if a parent for this type is already recorded, even when nesting is
     * disabled. Otherwise it walks up the ancestors and records the first one that accepts.
     */
    public final boolean startNestedScroll(final int axes, final int type) {
        if (getParentForType(type) != null) {
            return true;
        }
        if (!nestedScrollEnabled) {
            return false;
        }

        View child = view;
        // child follows the walk one level below viewParent, while view is always passed as the
        // target, as the nested scrolling callbacks expect.
        for (ViewParent viewParent = view.getParent(); viewParent != null; viewParent = viewParent.getParent()) {
            final boolean isNestedParent = viewParent instanceof NestedScrollParent3;
            boolean accepted;
            if (isNestedParent) {
                accepted = ((NestedScrollParent3) viewParent).onStartNestedScroll(child, view, axes, type);
            }
            else if (type == 0) {
                try {
                    accepted = viewParent.onStartNestedScroll(child, view, axes);
                }
                catch (AbstractMethodError abstractMethodError) {
                    Objects.toString(viewParent);
                    accepted = false;
                }
            }
            else {
                accepted = false;
            }
            if (accepted) {
                // Only types 0 and 1 are stored. Any other type is accepted and returns true but
                // is recorded nowhere, so later dispatches for it find no parent.
                if (type != 0) {
                    if (type == 1) {
                        nonTouchParent = viewParent;
                    }
                }
                else {
                    touchParent = viewParent;
                }
                if (isNestedParent) {
                    ((NestedScrollParent3) viewParent).onNestedScrollAccepted(child, view, axes, type);
                }
                else if (type == 0) {
                    try {
                        viewParent.onNestedScrollAccepted(child, view, axes);
                    }
                    catch (AbstractMethodError abstractMethodError) {
                        Objects.toString(viewParent);
                    }
                }
                return true;
            }
            // Non-View parents leave child unchanged for the next level.
            if (viewParent instanceof View) {
                child = (View) viewParent;
            }
        }
        return false;
    }

    /**
     * Offers (dx, dy) to the recorded parent before the view scrolls itself. It returns true when
     * the parent consumed anything on either axis, and consumed receives the amounts.
     */
    public final boolean dispatchNestedPreScroll(final int dx, final int dy, final int[] consumed, final int[] offsetInWindow, final int type) {
        if (!nestedScrollEnabled) {
            return false;
        }
        final ViewParent parent = getParentForType(type);
        if (parent == null) {
            return false;
        }
        if (dx != 0 || dy != 0) {
            int startX;
            int startY;
            // The window position is taken before the call so that any shift caused by the parent
            // scrolling can be reported. Example: the view is at y=300 before and y=260 after,
            // which gives offsetInWindow[1] = -40.
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }
            else {
                startX = 0;
                startY = 0;
            }
            int[] consumedOut;
            if (consumed == null) {
                if (tempConsumed == null) {
                    tempConsumed = new int[2];
                }
                consumedOut = tempConsumed;
            }
            else {
                consumedOut = consumed;
            }
            // Cleared before the call so only this parent's consumption counts; a caller's array
            // is overwritten, not added to.
            consumedOut[1] = (consumedOut[0] = 0);
            if (parent instanceof NestedScrollParent3) {
                ((NestedScrollParent3) parent).onNestedPreScroll(view, dx, dy, consumedOut, type);
            }
            else if (type == 0) {
                try {
                    parent.onNestedPreScroll(view, dx, dy, consumedOut);
                }
                catch (AbstractMethodError abstractMethodError) {
                    Objects.toString(parent);
                }
            }
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] -= startX;
                offsetInWindow[1] -= startY;
            }
            if (consumedOut[0] != 0 || consumedOut[1] != 0) {
                return true;
            }
            return false;
        }
        // Zero deltas send nothing to the parent but still reset offsetInWindow.
        if (offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
        }
        return false;
    }

    /**
     * Notifies the parent, then forgets it, so the next startNestedScroll searches again. Unlike
     * the dispatch methods, it ignores nestedScrollEnabled.
     */
    public final void stopNestedScroll(final int type) {
        final ViewParent parent = getParentForType(type);
        if (parent == null) {
            return;
        }
        if (parent instanceof NestedScrollParent3) {
            ((NestedScrollParent3) parent).onStopNestedScroll(view, type);
        }
        else if (type == 0) {
            try {
                parent.onStopNestedScroll(view);
            }
            catch (AbstractMethodError abstractMethodError) {
                Objects.toString(parent);
            }
        }
        // Any type other than 0 or 1 clears nothing, matching startNestedScroll, which records
        // nothing for such types.
        if (type != 0) {
            if (type == 1) {
                nonTouchParent = null;
            }
        }
        else {
            touchParent = null;
        }
    }

    /**
     * Gives the touch parent the first chance at a fling. It returns the parent's answer, or false
     * on any early exit.
     */
    public final boolean dispatchNestedPreFling(final float velocityX, final float velocityY) {
        if (!nestedScrollEnabled) {
            return false;
        }
        final ViewParent parent = getParentForType(0);
        if (parent != null) {
            try {
                return parent.onNestedPreFling(view, velocityX, velocityY);
            }
            catch (AbstractMethodError abstractMethodError) {
                Objects.toString(parent);
            }
        }
        return false;
    }

    /**
     * Reports the scroll the view used and did not use to the parent. It returns true whenever
     * there is a parent and any delta is nonzero, whatever the parent consumed.
     */
    public final boolean dispatchNestedScroll(final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int[] offsetInWindow, final int type, final int[] consumed) {
        if (!nestedScrollEnabled) {
            return false;
        }
        final ViewParent parent = getParentForType(type);
        if (parent == null) {
            return false;
        }
        if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
            int startX;
            int startY;
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }
            else {
                startX = 0;
                startY = 0;
            }
            int[] consumedOut;
            if (consumed == null) {
                if (tempConsumed == null) {
                    tempConsumed = new int[2];
                }
                consumedOut = tempConsumed;
                // Only the scratch array is zeroed; a caller's consumed array is added to, so
                // callers pass it zeroed or holding earlier totals.
                consumedOut[1] = (consumedOut[0] = 0);
            }
            else {
                consumedOut = consumed;
            }
            // NestedScrollSink parents must be NestedScrollView instances for this cast, and they
            // receive only the vertical leftover.
            if (parent instanceof NestedScrollSink) {
                final NestedScrollView nestedScrollView = (NestedScrollView) (NestedScrollSink) parent;
                nestedScrollView.onNestedScrollInternal(dyUnconsumed, type, consumedOut);
            }
            else {
                // Other parents are counted as consuming the whole leftover, since the callbacks
                // used here report no consumption. Example: dyUnconsumed of 25 adds 25 to
                // consumedOut[1].
                consumedOut[0] += dxUnconsumed;
                consumedOut[1] += dyUnconsumed;
                if (parent instanceof NestedScrollParent3) {
                    ((NestedScrollParent3) parent).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                }
                else if (type == 0) {
                    try {
                        parent.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                    }
                    catch (AbstractMethodError abstractMethodError) {
                        Objects.toString(parent);
                    }
                }
            }
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] -= startX;
                offsetInWindow[1] -= startY;
            }
            // Returns true even when the parent used nothing.
            return true;
        }
        if (offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
        }
        return false;
    }

    // type 0 is touch scrolling, type 1 is non-touch scrolling
    public final ViewParent getParentForType(final int type) {
        // Any other type has no recorded parent, so every method treats it as no nested scroll in
        // progress.
        switch (type) {
            default: {
                return null;
            }
            case 1: {
                return nonTouchParent;
            }
            case 0: {
                return touchParent;
            }
        }
    }
}
