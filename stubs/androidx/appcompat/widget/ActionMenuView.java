// Stand-in for appcompat's ActionMenuView: a horizontal LinearLayout holding a menu's action items.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout implements com.privetra.core.Listener, com.privetra.core.MenuItemInvoker {
    public boolean overflowReserved;

    public ActionMenuView(Context context) {
        super(context);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs an action item through its menu, as a tap on it does. */
    @Override
    public boolean invokeItem(com.privetra.core.MenuItemEntry item) {
        return (item != null) && item.menu.performItemAction(item, null, 0);
    }

    public void setOverflowReserved(boolean reserved) {
        overflowReserved = reserved;
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LinearLayout.LayoutParams;
    }

    /** Layout params of this view's own type made from any others (generateLayoutParams). */
    public static LinearLayout.LayoutParams lll(ViewGroup.LayoutParams p) {
        if (p == null) {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return p instanceof ViewGroup.MarginLayoutParams ? new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) p) : new LinearLayout.LayoutParams(p);
    }
}
