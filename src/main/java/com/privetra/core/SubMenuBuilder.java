package com.privetra.core;

import android.content.Context;

/**
 * A menu opened from one item of its parent menu.
 */
public class SubMenuBuilder extends MenuBuilder {
    public final MenuBuilder parentMenu;
    public final MenuItemEntry item;
    /** The header a dialog of this submenu shows: headerView, or else headerTitle and headerIcon. */
    public CharSequence headerTitle;
    public android.graphics.drawable.Drawable headerIcon;
    public android.view.View headerView;

    public SubMenuBuilder(Context context, MenuBuilder parentMenu, MenuItemEntry item) {
        super(context);
        this.parentMenu = parentMenu;
        this.item = item;
    }
}
