// Stand-in for material's NavigationMenuItemView: one item row of a navigation menu.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A navigation menu item's row.
 */
public class NavigationMenuItemView extends LinearLayout {
    /** Whether the item can be checked. */
    public boolean checkable;

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public NavigationMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        refreshDrawableState();
    }
}
