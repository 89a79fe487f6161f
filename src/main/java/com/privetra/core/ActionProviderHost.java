package com.privetra.core;

import android.content.Context;
import android.view.View;

/**
 * Supplies a menu item's action view, and may decide the item's visibility; the item hears of
 * visibility changes through the listener it sets.
 */
public abstract class ActionProviderHost {
    public final Context context;
    public Object visibilityListener;

    public ActionProviderHost(Context context) {
        this.context = context;
    }

    /** Makes the action view for the item. */
    public abstract View createActionView(MenuItemEntry item);

    /** True when isVisible decides the item's visibility; false by default. */
    public boolean overridesItemVisibility() {
        return false;
    }

    public boolean isVisible() {
        return true;
    }

    public void setVisibilityListener(Object listener) {
        this.visibilityListener = listener;
    }
}
