package com.privetra.core;

import android.view.MenuItem;

/**
 * A menu item that can also carry an ActionProviderHost (MenuItemEntry).
 */
public interface MenuItemBuilder extends MenuItem {
    ActionProviderHost getActionProviderHost();

    /** Attaches the provider that makes the item's action view (null detaches it). */
    MenuItemBuilder setActionProviderHost(ActionProviderHost host);

    MenuItemBuilder contentDescription(CharSequence contentDescription);

    MenuItemBuilder tooltipText(CharSequence tooltipText);
}
