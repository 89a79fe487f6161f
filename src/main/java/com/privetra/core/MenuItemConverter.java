package com.privetra.core;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.BaseWrapper;

import java.util.HashMap;

/**
 * A wrapper (of a menu or a menu item) that hands the items it meets to framework callers as
 * framework MenuItems: convert wraps a MenuItemBuilder in an ExtendedMenuItemAdapter, one wrapper
 * per item, kept in wrappers. Other items pass through unchanged.
 */
public class MenuItemConverter<T> extends BaseWrapper<T> {
    public final Context context;
    public HashMap<MenuItemBuilder, MenuItem> wrappers;

    public MenuItemConverter(Context context, T object) {
        super(object);
        this.context = context;
    }

    public final MenuItem convert(MenuItem item) {
        if (!(item instanceof MenuItemBuilder)) {
            return item;
        }
        MenuItemBuilder builder = (MenuItemBuilder) item;
        if (wrappers == null) {
            wrappers = new HashMap<>();
        }
        MenuItem wrapper = wrappers.get(builder);
        if (wrapper == null) {
            wrapper = new ExtendedMenuItemAdapter(context, builder);
            wrappers.put(builder, wrapper);
        }
        return wrapper;
    }
}
