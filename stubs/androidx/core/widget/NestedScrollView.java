package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Stand-in for androidx's NestedScrollView: a vertical ScrollView (it really scrolls its child and
 * reports scroll changes to View.OnScrollChangeListener), taking part in nested scrolling.
 * onNestedScrollInternal takes a child's unconsumed scroll.
 */
public class NestedScrollView extends ScrollView {

    public NestedScrollView(Context context) {
        this(context, null);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    /**
     * Scrolls by as much of dy as the content allows, adds what it used to consumed[1] (when
     * given) and hands the rest on to the nested-scrolling parent.
     */
    public void onNestedScrollInternal(int dy, int type, int[] consumed) {
        int oldScrollY = getScrollY();
        int range = getChildCount() == 0 ? 0
                : Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
        int target = Math.max(0, Math.min(range, oldScrollY + dy));
        scrollTo(getScrollX(), target);
        int used = getScrollY() - oldScrollY;
        if (consumed != null) {
            consumed[1] += used;
        }
        dispatchNestedScroll(0, used, 0, dy - used, null);
    }
}
