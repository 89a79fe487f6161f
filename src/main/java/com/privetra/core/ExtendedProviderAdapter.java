package com.privetra.core;

import android.view.ActionProvider;

/**
 * A ProviderAdapter whose framework provider may also decide the item's visibility: it answers
 * overridesItemVisibility and isVisible, and passes its visibility changes on to the listener
 * the item set.
 */
public final class ExtendedProviderAdapter extends ProviderAdapter implements ActionProvider.VisibilityListener {
    public ExtendedProviderAdapter(MenuItemAdapter owner, ActionProvider inner) {
        super(owner, inner);
    }

    @Override
    public boolean overridesItemVisibility() {
        return inner.overridesItemVisibility();
    }

    @Override
    public boolean isVisible() {
        return inner.isVisible();
    }

    @Override
    public void setVisibilityListener(Object listener) {
        super.setVisibilityListener(listener);
        inner.setVisibilityListener(listener != null ? this : null);
    }

    @Override
    public void onActionProviderVisibilityChanged(boolean isVisible) {
        if (visibilityListener instanceof ActionProvider.VisibilityListener) {
            ((ActionProvider.VisibilityListener) visibilityListener).onActionProviderVisibilityChanged(isVisible);
        }
    }
}
