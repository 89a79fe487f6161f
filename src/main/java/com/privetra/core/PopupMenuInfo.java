package com.privetra.core;

/**
 * One open level of a cascading popup: the menu it shows.
 */
public final class PopupMenuInfo {
    public final MenuBuilder menu;
    /** The list window this level shows in, once made. */
    public PopupListWindow window;

    public PopupMenuInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
