package com.privetra.core;

import android.content.Context;

/**
 * The menu as its items (MenuItemEntry) name it: a MenuBuilder that owns items.
 */
public class MenuContainer extends MenuBuilder {
    public MenuContainer(Context context) {
        super(context);
    }
}
