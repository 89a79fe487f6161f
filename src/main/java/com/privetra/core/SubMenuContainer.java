package com.privetra.core;

import android.content.Context;
import android.view.SubMenu;

/**
 * The submenu an item (MenuItemEntry) holds and hands out as a framework SubMenu; the Menu
 * methods are left to the concrete submenu that builds one (none is made yet).
 */
public abstract class SubMenuContainer extends SubMenuBuilder implements SubMenu {
    public SubMenuContainer(Context context, MenuBuilder parentMenu, MenuItemEntry item) {
        super(context, parentMenu, item);
    }
}
