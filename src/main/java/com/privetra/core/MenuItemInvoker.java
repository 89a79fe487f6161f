package com.privetra.core;

/**
 * Runs a menu item as if it were picked (ActionMenuView runs its action items through the menu).
 * True when the item did something.
 */
public interface MenuItemInvoker {
    boolean invokeItem(MenuItemEntry item);
}
