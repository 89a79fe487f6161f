// Stand-in for material's BottomSheetBehavior, with the members the app uses: the sheet's state,
// offsets and drag helper that its drag callback (DragCallback2 mode 0) reads and sets.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet's behaviour. States: 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden,
 * 6 half expanded. Offsets are the sheet's top in its parent.
 */
public class BottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;
    /** How much of a fling's speed counts toward hiding (material's HIDE_FRICTION). */
    public static final float HIDE_FRICTION = 0.1f;
    /** Past this share of the peek height below the collapsed place, the sheet hides. */
    public static final float HIDE_THRESHOLD = 0.5f;

    public int state = STATE_COLLAPSED;
    public boolean touchingScrollingChild;
    public int activePointerId;
    public Reference<View> nestedScrollingChildRef;
    public Reference<V> viewRef;
    public boolean fitToContents = true;
    public int fitToContentsOffset;
    public int halfExpandedOffset;
    public boolean hideable;
    public int collapsedOffset;
    public int parentHeight;
    public ViewDragHelper viewDragHelper;
    public int expandedOffset;
    public int peekHeight;
    public boolean skipCollapsed;

    /** Told the new state each time it changes. */
    public final List<StateCallback> callbacks = new ArrayList<>();

    /** Listens to the sheet's state. */
    public interface StateCallback {
        void onStateChanged(View bottomSheet, int newState);
    }

    /** Whether a release at the view's place with this downward speed should hide the sheet. */
    public boolean shouldHide(View child, float yvel) {
        if (skipCollapsed) {
            return true;
        }
        if (child.getTop() < collapsedOffset) {
            return false;
        }
        float newTop = child.getTop() + yvel * HIDE_FRICTION;
        return peekHeight > 0 && Math.abs(newTop - collapsedOffset) / (float) peekHeight > HIDE_THRESHOLD;
    }

    /** Sets the state and tells the callbacks, unless it is the state already. */
    public void setStateInternal(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        View sheet = viewRef != null ? viewRef.get() : null;
        if (sheet != null) {
            for (StateCallback callback : new ArrayList<>(callbacks)) {
                callback.onStateChanged(sheet, state);
            }
        }
    }

    /** The sheet's top when expanded. */
    public int getExpandedOffset() {
        return fitToContents ? fitToContentsOffset : expandedOffset;
    }
}
