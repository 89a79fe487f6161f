/*
 * Adapts a menu expand/collapse listener so that it receives items passed through the converter.
 * Each callback converts the item, forwards it to the wrapped listener and returns that listener's
 * boolean unchanged.
 */
package com.privetra.core;

import android.view.MenuItem;

import androidx.appcompat.view.menu.BaseWrapper;

public final class MenuActionExpandWrapper extends BaseWrapper<MenuItem.OnActionExpandListener> implements MenuItem.OnActionExpandListener {

    public final MenuItemConverter menuItemConverter;

    public MenuActionExpandWrapper(MenuItemConverter menuItemConverter, MenuItem.OnActionExpandListener listener) {
        super(listener);
        this.menuItemConverter = menuItemConverter;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return wrappedObject.onMenuItemActionCollapse(menuItemConverter.convert(item));
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return wrappedObject.onMenuItemActionExpand(menuItemConverter.convert(item));
    }

}
