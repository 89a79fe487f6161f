// Stand-in for material's NavigationMenuItemView: one item row of a navigation menu.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A navigation menu item's row. Renamed member: IlI (checkable), whether the item can be checked.
 */
public class NavigationMenuItemView extends LinearLayout {
    /** Whether the item can be checked (renamed checkable). */
    public boolean IlI;

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public NavigationMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckable(boolean checkable) {
        IlI = checkable;
        refreshDrawableState();
    }
}
