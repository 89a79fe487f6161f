package com.privetra.core;

import android.view.MenuItem;

/**
 * Hover on a cascading popup's items: entering an item schedules its submenu to open shortly
 * (showSubMenu), leaving it drops what was scheduled for that menu (cancelPending).
 */
public interface MenuHoverListener {
    void showSubMenu(MenuBuilder menu, PopupMenuItem item);

    void cancelPending(MenuBuilder menu, MenuItem item);
}
