package com.privetra.core;

import android.view.ActionProvider;
import android.view.View;

/**
 * A framework ActionProvider set on a wrapped item (MenuItemAdapter.setActionProvider), seen by
 * the item as its ActionProviderHost: the action view comes from inner.
 */
public class ProviderAdapter extends ActionProviderHost {
    public final MenuItemAdapter owner;
    public final ActionProvider inner;

    public ProviderAdapter(MenuItemAdapter owner, ActionProvider inner) {
        super(owner.context);
        this.owner = owner;
        this.inner = inner;
    }

    @Override
    public View createActionView(MenuItemEntry item) {
        return inner.onCreateActionView(owner.convert(item));
    }
}
