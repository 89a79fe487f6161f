package com.privetra.core;

import android.view.MenuItem;

/**
 * A menu item that can also carry an ActionProviderHost (MenuItemEntry).
 */
public interface MenuItemBuilder extends MenuItem {
}
