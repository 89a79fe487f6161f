/*
 * A drag-helper callback that serves two owners, picked by mode. With mode 0 the owner is a
 * BottomSheetBehavior, and capture, clamping and release decide where the sheet settles and which
 * state it enters. With any other mode the owner is a TagContainerLayout: a captured tag moves
 * within the padding and, on release, snaps to the nearest slot in viewPositions and moves to that
 * slot's index in childViews and in the layout. Each callback casts owner per call, so a mode
 * paired with the wrong owner type fails with ClassCastException.
 */
package com.privetra.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.privetra.w.tagview.TagContainerLayout;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class DragCallback2 extends VersionCodes {
  /**
   * Set by the constructors; 0 selects the bottom-sheet branches and every other value the
   * tag-layout branches under default.
   */
  public int mode;
  public final Object owner;

  /**
   * Tag-layout form; mode 1 routes every callback to the TagContainerLayout branches.
   */
  public DragCallback2(TagContainerLayout owner) {
    mode = 1;
    this.owner = owner;
  }

  @Override
  public final int clampViewPositionHorizontal(View  view, int left) {
    // Mode 0 returns the view's current left, so the sheet never moves sideways. Otherwise left is
    // clamped to the padded width: with a 500px layout, 10px padding on each side and a 100px
    // view, the range is 10 to 390, so 450 becomes 390. If the view is wider than the padded area,
    // n is below m and Math.min returns n.
    switch (mode) {
        case 0:
           return view.getLeft();
        default:
        }
        TagContainerLayout layout = (TagContainerLayout) owner;
         int m = layout.getPaddingLeft();
         int n = layout.getWidth() - view.getWidth() - layout.getPaddingRight();
         return Math.min(Math.max(left, m), n);
  }

  @Override
  public final boolean tryCaptureView(View  view, int pointerId) {
    switch (mode) {
        case 0:
        {
            BottomSheetBehavior<?> behavior = (BottomSheetBehavior<?>) owner;
             // No capture while state is 1 or touchingScrollingChild is set.
             if (behavior.state == 1 || behavior.touchingScrollingChild) {
                 return false;
             }
             // In state 3, a drag by the pointer held in activePointerId is left to the scrolling
             // child while that child can still scroll up.
             if (behavior.state == 3 && behavior.activePointerId == pointerId) {
                 View scrollingChild = behavior.nestedScrollingChildRef.get();
                 if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                     return false;
                 }
             }
             // Only the view held in viewRef is captured. A null or cleared reference refuses every
             // view.
             Reference<?> reference = behavior.viewRef;
             return reference != null && reference.get() == view;
        }
        case 1:
        default:
        {
            ((TagContainerLayout) owner).requestDisallowInterceptTouchEvent(true);
            // The call above disallows parent interception whether or not dragEnabled allows the
            // capture; onViewReleased sets it back to false.
            return ((TagContainerLayout) owner).dragEnabled;
        }
    }
    }

  @Override
  public final void onViewReleased(View  view, float xVelocity, float yVelocity) {
    switch (mode) {
        case 0:
        {
            // state starts at 3 and is changed only by the branches that pick another target; it
            // is the state applied once the view reaches targetTop.
            int state = 3;
            int targetTop;
             // On an upward release with fitToContents, the target is fitToContentsOffset in state
             // 3. Otherwise a top greater than halfExpandedOffset stops there in state 6, and any
             // other top goes to 0 in state 3. With halfExpandedOffset 400, a top of 600 settles
             // at 400 and a top of 300 settles at 0.
             if (yVelocity < 0.0f) {
                 if (((BottomSheetBehavior<?>) owner).fitToContents) {
                     targetTop = ((BottomSheetBehavior<?>) owner).fitToContentsOffset;
                 } else {
                     int top = view.getTop();
                     int midOffset = ((BottomSheetBehavior<?>) owner).halfExpandedOffset;
                     if (top > midOffset) {
                         targetTop = ((BottomSheetBehavior<?>) owner).halfExpandedOffset;
                         state = 6;
                     } else {
                         targetTop = 0;
                         state = 3;
                     }
                 }
             } else if (((BottomSheetBehavior<?>) owner).hideable && ((BottomSheetBehavior<?>) owner).shouldHide(view, yVelocity) && (view.getTop() > ((BottomSheetBehavior<?>) owner).collapsedOffset || Math.abs(xVelocity) < Math.abs(yVelocity))) {
                 // The hide target (parentHeight, state 5) needs hideable and shouldHide(view, yVelocity),
                 // plus either a top below collapsedOffset or a mostly vertical release.
                 targetTop = ((BottomSheetBehavior<?>) owner).parentHeight;
                 state = 5;
             } else if (yVelocity == 0.0f || Math.abs(xVelocity) > Math.abs(yVelocity)) {
                 int currentTop = view.getTop();
                 if (((BottomSheetBehavior<?>) owner).fitToContents) {
                     if (Math.abs(currentTop - ((BottomSheetBehavior<?>) owner).fitToContentsOffset) < Math.abs(currentTop - ((BottomSheetBehavior<?>) owner).collapsedOffset)) {
                         targetTop = ((BottomSheetBehavior<?>) owner).fitToContentsOffset;
                     } else {
                         targetTop = ((BottomSheetBehavior<?>) owner).collapsedOffset;
                         state = 4;
                     }
                 } else {
                     int midOffset = ((BottomSheetBehavior<?>) owner).halfExpandedOffset;
                     if (currentTop < midOffset) {
                         if (currentTop < Math.abs(currentTop - ((BottomSheetBehavior<?>) owner).collapsedOffset)) {
                             targetTop = 0;
                             state = 3;
                         } else {
                             targetTop = ((BottomSheetBehavior<?>) owner).halfExpandedOffset;
                             state = 6;
                         }
                     } else if (Math.abs(currentTop - midOffset) < Math.abs(currentTop - ((BottomSheetBehavior<?>) owner).collapsedOffset)) {
                         targetTop = ((BottomSheetBehavior<?>) owner).halfExpandedOffset;
                         state = 6;
                     } else {
                         targetTop = ((BottomSheetBehavior<?>) owner).collapsedOffset;
                         state = 4;
                     }
                 }
             } else {
                 // What remains is a downward fling, which settles at collapsedOffset.
                 targetTop = ((BottomSheetBehavior<?>) owner).collapsedOffset;
                 state = 4;
             }
             // When settleCapturedViewAt reports the view still has to move, the state becomes 2
             // and a StateSettleRunnable holding the final state is posted for the next animation
             // frame; otherwise the final state is set at once.
             if (((BottomSheetBehavior<?>) owner).viewDragHelper.settleCapturedViewAt(view.getLeft(), targetTop)) {
                 ((BottomSheetBehavior<?>) owner).setStateInternal(2);
                 StateSettleRunnable settle = new StateSettleRunnable((BottomSheetBehavior<?>) owner, view, state, 1);
                 WeakHashMap map = ViewCompatUtils.animatorMap;
                 view.postOnAnimation(settle);
                 return;
             } else {
                 ((BottomSheetBehavior<?>) owner).setStateInternal(state);
                 return;
             }
        }
        // Release re-enables the parent interception that tryCaptureView disabled.
        case 1:
        default:
        {
            ((TagContainerLayout) owner).requestDisallowInterceptTouchEvent(false);
             int flag = TagContainerLayout.sharedFlag;
             int left = view.getLeft();
             int top = view.getTop();
             // viewPositions is flat, two ints per slot: left at 2i and top at 2i+1. Each child's
             // tag is its slot index, so the row search starts from the released view's own slot,
             // and since only a strictly closer row replaces it, a tie keeps the original row.
             int[] positions = ((TagContainerLayout) owner).viewPositions;
             int tagIndex = ((Integer) view.getTag()).intValue();
             int targetLeft = positions[tagIndex * 2];
             int targetTop = positions[(tagIndex * 2) + 1];
             int minTopDistance = Math.abs(top - targetTop);
             for (int row = 0; row < ((TagContainerLayout) owner).viewPositions.length / 2; row++) {
                 int distance = Math.abs(top - ((TagContainerLayout) owner).viewPositions[(row * 2) + 1]);
                 if (distance < minTopDistance) {
                     int[] current = ((TagContainerLayout) owner).viewPositions;
                     targetTop = current[(row * 2) + 1];
                     minTopDistance = Math.abs(top - current[(row * 2) + 1]);
                 }
             }
             // Among the slots on the chosen row, pick the one closest horizontally.
             int matches = 0;
             int minLeftDistance = 0;
             for (int slot = 0; slot < ((TagContainerLayout) owner).viewPositions.length / 2; slot++) {
                 if (((TagContainerLayout) owner).viewPositions[(slot * 2) + 1] == targetTop) {
                     // The first slot on the row sets the baseline, and later ones replace it only
                     // when strictly closer, so a tie keeps the earlier-listed slot.
                     if (matches == 0) {
                         targetLeft = ((TagContainerLayout) owner).viewPositions[slot * 2];
                         minLeftDistance = Math.abs(left - targetLeft);
                     } else {
                         int distance = Math.abs(left - ((TagContainerLayout) owner).viewPositions[slot * 2]);
                         if (distance < minLeftDistance) {
                             int[] current = ((TagContainerLayout) owner).viewPositions;
                             targetLeft = current[slot * 2];
                             minLeftDistance = Math.abs(left - current[slot * 2]);
                         }
                     }
                     matches++;
                 }
             }
             int[] target = {targetLeft, targetTop};
             // If two slots share the same coordinates, the last one wins. With positions {0,0,
             // 100,0, 0,50} and tag 0 released at left 90, top 10: row top 0 is nearer than 50,
             // and on that row 100 is 10 away against 90, so newIndex is 1.
             int newIndex = 0;
             for (int slot = 0; slot < ((TagContainerLayout) owner).viewPositions.length / 2; slot++) {
                 if (targetLeft == ((TagContainerLayout) owner).viewPositions[slot * 2] && targetTop == ((TagContainerLayout) owner).viewPositions[(slot * 2) + 1]) {
                     newIndex = slot;
                 }
             }
             View released = view;
             int oldIndex = ((Integer) released.getTag()).intValue();
             // The released view is removed from childViews at its old index and inserted at
             // newIndex, and every child's tag is rewritten to its list index, so tags keep
             // matching slots for the next drag.
             if (((TagContainerLayout) owner).childViews == null || newIndex <= ((TagContainerLayout) owner).childViews.size()) {
                 if (((TagContainerLayout) owner).childViews != null && ((TagContainerLayout) owner).childViews.size() > oldIndex) {
                     ((TagContainerLayout) owner).childViews.remove(oldIndex);
                 }
                 ((TagContainerLayout) owner).childViews.add(newIndex, released);
                 Iterator it = ((TagContainerLayout) owner).childViews.iterator();
                 while (it.hasNext()) {
                     View child = (View) it.next();
                     child.setTag(Integer.valueOf(((TagContainerLayout) owner).childViews.indexOf(child)));
                 }
                 // Any exception from moving the child in the layout is swallowed, so childViews
                 // and the tags are already updated even if removeViewAt or addView fails.
                 try {
                     ((TagContainerLayout) owner).removeViewAt(oldIndex);
                     ((TagContainerLayout) owner).addView(released, newIndex);
                 } catch (Exception e) {
                 }
             }
             ((TagContainerLayout) owner).dragHelper.settleCapturedViewAt(target[0], target[1]);
             ((TagContainerLayout) owner).invalidate();
        }
    }
    }

  @Override
  public final int getViewVerticalDragRange(View  view) {
    // Mode 0 allows dragging down to parentHeight when hideable and to collapsedOffset otherwise;
    // the tag layout allows its measured height minus the view's.
    switch (mode) {
        case 0:
        {
            return ((BottomSheetBehavior<?>) owner).hideable ? ((BottomSheetBehavior<?>) owner).parentHeight : ((BottomSheetBehavior<?>) owner).collapsedOffset;
        }
        case 1:
        default:
        return ((TagContainerLayout) owner).getMeasuredHeight() - view.getMeasuredHeight();
    }
    }

  @Override
  public final int clampViewPositionVertical(View  view, int top) {
    switch (mode) {
        case 0:
        {
            // Clamps between getExpandedOffset() and either parentHeight or collapsedOffset, the
            // same bound as the drag range.
            int minTop = ((BottomSheetBehavior<?>) owner).getExpandedOffset();
            int maxTop;
            if (((BottomSheetBehavior<?>) owner).hideable) {
                maxTop = ((BottomSheetBehavior<?>) owner).parentHeight;
            } else {
                maxTop = ((BottomSheetBehavior<?>) owner).collapsedOffset;
            }
            if (top < minTop) {
                top = minTop;
            } else if (top > maxTop) {
                top = maxTop;
            }
            return top;
        }
        case 1:
        default:
        // Same padded clamp as clampViewPositionHorizontal, using top and bottom padding and
        // heights.
        TagContainerLayout layout = (TagContainerLayout) owner;
         int m = layout.getPaddingTop();
         int n = layout.getHeight() - view.getHeight() - layout.getPaddingBottom();
         return Math.min(Math.max(top, m), n);
    }
    }

  @Override
  public final void onViewPositionChanged(View  view, int left, int top) {
    switch (mode) {
        case 0:
        ((BottomSheetBehavior<?>) owner).viewRef.get();
         return;
        default:
    }
    }

  @Override
  public final int getViewHorizontalDragRange(View  view) {
    // Only the tag layout gets a horizontal range; the bottom sheet returns 0.
    switch (mode) {
        case 1:
        return ((TagContainerLayout) owner).getMeasuredWidth() - view.getMeasuredWidth();
        default:
        return 0;
    }
    }

  @Override
  public final void onViewDragStateChanged(int state) {
    // Mode 0 forwards only state 1 to setStateInternal and ignores every other state; the tag
    // layout stores each state in dragState.
    switch (mode) {
        case 0:
        if (state == 1) {
            ((BottomSheetBehavior<?>) owner).setStateInternal(1);
        }
         return;
        case 1:
        default:
        ((TagContainerLayout) owner).dragState = state;
    }
    }

    /**
     * General form; the caller must pass a BottomSheetBehavior for mode 0 and a TagContainerLayout
     * for any other mode.
     */
    public DragCallback2(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }
}
