package com.privetra.core;

/**
 * Told when a menu's selection state changes, and asked whether it is selected.
 */
public interface SelectionHandler {
    void setSelected(MenuBuilder menu, boolean selected);

    boolean isSelected(MenuBuilder menu);
}
