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
 * A MenuItemBuilder (the wrapped I) seen as a framework MenuItem: every call goes to I, and the
 * setters return this wrapper. Framework action providers are wrapped for I (wrapProvider), and
 * the listeners I calls back are handed this wrapper instead of I.
 */
public class MenuItemAdapter extends MenuItemConverter<MenuItemBuilder> implements MenuItem {
    /** I's setExclusiveCheckable(boolean), looked up on first need (MenuState). */
    public Method setExclusiveCheckableMethod;

    public MenuItemAdapter(Context context, MenuItemBuilder item) {
        super(context, item);
    }

    /** The host that shows a framework provider on I. */
    public ProviderAdapter wrapProvider(ActionProvider actionProvider) {
        return new ProviderAdapter(this, actionProvider);
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        I.setActionProviderHost(actionProvider != null ? wrapProvider(actionProvider) : null);
        return this;
    }

    /** The framework provider set through this wrapper, or null. */
    @Override
    public ActionProvider getActionProvider() {
        ActionProviderHost host = I.getActionProviderHost();
        return host instanceof ProviderAdapter ? ((ProviderAdapter) host).inner : null;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        I.setOnMenuItemClickListener(listener != null ? item -> listener.onMenuItemClick(convert(item)) : null);
        return this;
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
        I.setOnActionExpandListener(listener != null ? new MenuActionExpandWrapper(this, listener) : null);
        return this;
    }

    @Override
    public int getItemId() {
        return I.getItemId();
    }

    @Override
    public int getGroupId() {
        return I.getGroupId();
    }

    @Override
    public int getOrder() {
        return I.getOrder();
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        I.setTitle(title);
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        I.setTitle(title);
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return I.getTitle();
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        I.setTitleCondensed(title);
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return I.getTitleCondensed();
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        I.setIcon(icon);
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        I.setIcon(iconRes);
        return this;
    }

    @Override
    public Drawable getIcon() {
        return I.getIcon();
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        I.setIntent(intent);
        return this;
    }

    @Override
    public Intent getIntent() {
        return I.getIntent();
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        I.setShortcut(numericChar, alphaChar);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        I.setNumericShortcut(numericChar);
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return I.getNumericShortcut();
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        I.setAlphabeticShortcut(alphaChar);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return I.getAlphabeticShortcut();
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        I.setCheckable(checkable);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return I.isCheckable();
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        I.setChecked(checked);
        return this;
    }

    @Override
    public boolean isChecked() {
        return I.isChecked();
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        I.setVisible(visible);
        return this;
    }

    @Override
    public boolean isVisible() {
        return I.isVisible();
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        I.setEnabled(enabled);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return I.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        return I.hasSubMenu();
    }

    @Override
    public SubMenu getSubMenu() {
        return I.getSubMenu();
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return I.getMenuInfo();
    }

    @Override
    public void setShowAsAction(int actionEnum) {
        I.setShowAsAction(actionEnum);
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        I.setShowAsActionFlags(actionEnum);
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        I.setActionView(view);
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        I.setActionView(resId);
        return this;
    }

    @Override
    public View getActionView() {
        return I.getActionView();
    }

    @Override
    public boolean expandActionView() {
        return I.expandActionView();
    }

    @Override
    public boolean collapseActionView() {
        return I.collapseActionView();
    }

    @Override
    public boolean isActionViewExpanded() {
        return I.isActionViewExpanded();
    }
}
