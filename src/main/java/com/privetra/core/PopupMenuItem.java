package com.privetra.core;

import android.view.MenuItem;

/**
 * A menu item shown in a cascading popup; hovering it may open its submenu.
 */
public interface PopupMenuItem extends MenuItem {
    /** Runs the item's action (its click listener, else its intent); an item with a submenu opens it. */
    boolean invoke();
}
