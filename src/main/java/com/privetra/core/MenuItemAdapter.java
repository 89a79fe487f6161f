/*
 * Lets framework code drive a MenuItemBuilder through the MenuItem interface. The constructor
 * hands the item and context to MenuItemConverter: the item becomes wrappedObject, and the context
 * serves convert. Listeners set here are wrapped so that items the builder calls back with pass
 * through convert first. An action provider makes a round trip: setActionProvider wraps it in a
 * ProviderAdapter host, and getActionProvider unwraps that host again. Setters return this wrapper
 * rather than the builder's result, so chained calls stay on the framework-facing object.
 */
package com.privetra.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.lang.reflect.Method;

/**
 * A MenuItemBuilder (the wrappedObject) seen as a framework MenuItem: every call goes to
 * wrappedObject, and the setters return this wrapper. Framework action providers are wrapped for
 * wrappedObject (wrapProvider), and the listeners it calls back are handed this wrapper instead of
 * wrappedObject.
 */
public class MenuItemAdapter extends MenuItemConverter<MenuItemBuilder> implements MenuItem {
    /** wrappedObject's setExclusiveCheckable(boolean), looked up on first need (MenuState). */
    public Method setExclusiveCheckableMethod;

    /**
     * The context is kept for convert, which wraps the items handed to listeners.
     */
    public MenuItemAdapter(Context context, MenuItemBuilder item) {
        super(context, item);
    }

    /** The host that shows a framework provider on wrappedObject. */
    public ProviderAdapter wrapProvider(ActionProvider actionProvider) {
        // A new host is made on each call. It holds this wrapper and the framework provider, which
        // getActionProvider reads back through inner.
        return new ProviderAdapter(this, actionProvider);
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        // A null provider detaches the host; a new provider replaces whatever host the builder
        // had.
        wrappedObject.setActionProviderHost(actionProvider != null ? wrapProvider(actionProvider) : null);
        return this;
    }

    /** The framework provider set through this wrapper, or null. */
    @Override
    public ActionProvider getActionProvider() {
        ActionProviderHost host = wrappedObject.getActionProviderHost();
        // A host attached directly on the builder, rather than through this wrapper, is not a
        // ProviderAdapter and so reads as null here.
        return host instanceof ProviderAdapter ? ((ProviderAdapter) host).inner : null;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        // The builder calls back with its own item. convert turns a MenuItemBuilder into its
        // cached wrapper (the same object on every click) and passes other items through
        // unchanged.
        wrappedObject.setOnMenuItemClickListener(listener != null ? item -> listener.onMenuItemClick(convert(item)) : null);
        return this;
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
        // The expand wrapper is given this wrapper along with the listener; null clears the
        // builder's listener.
        wrappedObject.setOnActionExpandListener(listener != null ? new MenuActionExpandWrapper(this, listener) : null);
        return this;
    }

    @Override
    public int getItemId() {
        return wrappedObject.getItemId();
    }

    @Override
    public int getGroupId() {
        return wrappedObject.getGroupId();
    }

    @Override
    public int getOrder() {
        return wrappedObject.getOrder();
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        // The builder's return value is dropped in favour of this, as in every setter below.
        wrappedObject.setTitle(title);
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        // Resolving the resource id into text is left to the builder.
        wrappedObject.setTitle(title);
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return wrappedObject.getTitle();
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        wrappedObject.setTitleCondensed(title);
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return wrappedObject.getTitleCondensed();
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        wrappedObject.setIcon(icon);
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        wrappedObject.setIcon(iconRes);
        return this;
    }

    @Override
    public Drawable getIcon() {
        return wrappedObject.getIcon();
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        wrappedObject.setIntent(intent);
        return this;
    }

    @Override
    public Intent getIntent() {
        return wrappedObject.getIntent();
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        // The argument order matches MenuItem.setShortcut: numeric first, then alphabetic.
        wrappedObject.setShortcut(numericChar, alphaChar);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        wrappedObject.setNumericShortcut(numericChar);
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return wrappedObject.getNumericShortcut();
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        wrappedObject.setAlphabeticShortcut(alphaChar);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return wrappedObject.getAlphabeticShortcut();
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        wrappedObject.setCheckable(checkable);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return wrappedObject.isCheckable();
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        wrappedObject.setChecked(checked);
        return this;
    }

    @Override
    public boolean isChecked() {
        return wrappedObject.isChecked();
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        wrappedObject.setVisible(visible);
        return this;
    }

    @Override
    public boolean isVisible() {
        return wrappedObject.isVisible();
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        wrappedObject.setEnabled(enabled);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return wrappedObject.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        return wrappedObject.hasSubMenu();
    }

    @Override
    public SubMenu getSubMenu() {
        // The submenu comes straight from the builder; unlike listener callbacks, it does not pass
        // through convert.
        return wrappedObject.getSubMenu();
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return wrappedObject.getMenuInfo();
    }

    @Override
    public void setShowAsAction(int actionEnum) {
        // The MenuItem interface declares this setter void, so it cannot chain;
        // setShowAsActionFlags is the chaining form.
        wrappedObject.setShowAsAction(actionEnum);
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        wrappedObject.setShowAsActionFlags(actionEnum);
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        // The view is stored on the builder as is.
        wrappedObject.setActionView(view);
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        wrappedObject.setActionView(resId);
        return this;
    }

    @Override
    public View getActionView() {
        return wrappedObject.getActionView();
    }

    @Override
    public boolean expandActionView() {
        // The builder's result is returned unchanged, so false means it did not expand.
        return wrappedObject.expandActionView();
    }

    @Override
    public boolean collapseActionView() {
        // As with expand, false means the builder did not collapse the view.
        return wrappedObject.collapseActionView();
    }

    @Override
    public boolean isActionViewExpanded() {
        return wrappedObject.isActionViewExpanded();
    }
}
