// Stand-in for androidx.customview's ViewDragHelper: its Callback and the settling of a captured
// view, which the app's drag behaviours drive by settleCapturedViewAt and continueSettling.
package androidx.customview.widget;

import android.view.View;
import android.widget.OverScroller;

/**
 * Moves a captured child view to a target position over time. STATE_SETTLING lasts from
 * settleCapturedViewAt until continueSettling reports the end.
 */
public class ViewDragHelper {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 2;

    /**
     * Decides what a drag may do: which view is captured, where it may go, and what happens when
     * it is let go. The defaults allow nothing to move.
     */
    public abstract static class Callback {
        public void onViewDragStateChanged(int state) {
        }

        public void onViewPositionChanged(View changedView, int left, int top) {
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        public int getViewVerticalDragRange(View child) {
            return 0;
        }

        public boolean tryCaptureView(View child, int pointerId) {
            return false;
        }

        public int clampViewPositionHorizontal(View child, int left) {
            return 0;
        }

        public int clampViewPositionVertical(View child, int top) {
            return 0;
        }
    }

    public final OverScroller scroller;
    public View capturedView;
    public int dragState = STATE_IDLE;

    public ViewDragHelper(View parent) {
        scroller = new OverScroller(parent.getContext());
    }

    /** Starts moving the captured view to (finalLeft, finalTop); false when it is already there. */
    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        if (capturedView == null) {
            return false;
        }
        int startLeft = capturedView.getLeft();
        int startTop = capturedView.getTop();
        int dx = finalLeft - startLeft;
        int dy = finalTop - startTop;
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            dragState = STATE_IDLE;
            return false;
        }
        scroller.startScroll(startLeft, startTop, dx, dy, 256);
        dragState = STATE_SETTLING;
        return true;
    }

    /** Moves the captured view one step on; true while it has not reached its target. */
    public boolean continueSettling() {
        if (dragState == STATE_SETTLING && capturedView != null) {
            boolean keepGoing = scroller.computeScrollOffset();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            int dx = x - capturedView.getLeft();
            int dy = y - capturedView.getTop();
            if (dx != 0) {
                capturedView.offsetLeftAndRight(dx);
            }
            if (dy != 0) {
                capturedView.offsetTopAndBottom(dy);
            }
            if (keepGoing && x == scroller.getFinalX() && y == scroller.getFinalY()) {
                scroller.abortAnimation();
                keepGoing = false;
            }
            if (!keepGoing) {
                dragState = STATE_IDLE;
            }
        }
        return dragState == STATE_SETTLING;
    }
}
