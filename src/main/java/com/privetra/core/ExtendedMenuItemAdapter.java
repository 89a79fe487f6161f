/*
 * A MenuItemAdapter whose wrapProvider wraps each platform ActionProvider in an
 * ExtendedProviderAdapter bound to this adapter.
 */
package com.privetra.core;

import android.content.Context;
import android.view.ActionProvider;

public final class ExtendedMenuItemAdapter extends MenuItemAdapter {
    public ExtendedMenuItemAdapter(Context context, MenuItemBuilder menuItemBuilder) {
        super(context, menuItemBuilder);
    }

    @Override
    public ProviderAdapter wrapProvider(ActionProvider actionProvider) {
        return new ExtendedProviderAdapter(this, actionProvider);
    }
}
