/*
 * Contract for a view bound to a MenuItemEntry, with a setter and a getter for that entry.
 */
package com.privetra.core;

public interface MenuItemView {
    void setItemData(MenuItemEntry data);
    MenuItemEntry getItemData();
}
