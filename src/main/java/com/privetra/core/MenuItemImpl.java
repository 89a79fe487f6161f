/*
 * A standalone menu item that keeps its title, icon, shortcuts, intent and texts in plain fields
 * and packs its checkable, checked, hidden and enabled states into the flags bits. The stored
 * Context resolves icons and titles given as resource ids. Setting the icon, the tint list or the
 * tint mode each re-runs applyIconTint, so the tint takes effect whichever of them is set first.
 * Id, group and order are fixed, there is no submenu, and the action view, action provider and
 * expand-listener setters throw UnsupportedOperationException.
 */
package com.privetra.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class MenuItemImpl implements MenuItemBuilder {
    public char numericShortcut;
    public char alphabeticShortcut;
    public int alphabeticModifiers;
    public CharSequence title;
    public CharSequence titleCondensed;
    public Drawable icon;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    /**
     * These flags record that a tint list or mode was set at all, so an explicitly set null still
     * counts as a choice.
     */
    public boolean hasIconTint;
    public boolean hasIconTintMode;
    public Intent intent;
    public CharSequence contentDescription;
    public CharSequence tooltipText;
    /**
     * Bit 1 is checkable, 2 checked, 8 hidden and 16 enabled; the constructor's 16 means enabled,
     * visible, unchecked and not checkable.
     */
    public int flags;

    public int numericModifiers;

    public MenuItemImpl(Context context, CharSequence title) {
        this.context = context;
        // Both modifier masks start as META_CTRL_ON and keep it until a setter that takes a
        // modifiers argument replaces them.
        numericModifiers = KeyEvent.META_CTRL_ON;
        alphabeticModifiers = KeyEvent.META_CTRL_ON;
        iconTintList = null;
        iconTintMode = null;
        hasIconTint = false;
        hasIconTintMode = false;
        flags = 16;

        this.title = title;
    }

    public final Context context;

    /**
     * Does nothing unless an icon exists and a tint list or mode has been set. The icon is wrapped
     * by CommonUtils3.wrapDrawable and then mutated, which on Android gives it its own state, so
     * tinting it does not alter other drawables loaded from the same resource. The icon field is
     * replaced by the result.
     */
    public final void applyIconTint() {
        if (icon != null && (hasIconTint || hasIconTintMode)) {
            icon = CommonUtils3.wrapDrawable(icon);
            icon = icon.mutate();
            if (hasIconTint) {
                icon.setTintList(iconTintList);
            }

            if (hasIconTintMode) {
                icon.setTintMode(iconTintMode);
            }

        }
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public ActionProviderHost getActionProviderHost() {
        return null;
    }

    @Override
    public ActionProvider getActionProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public int getAlphabeticModifiers() {
        return alphabeticModifiers;
    }

    @Override
    public char getAlphabeticShortcut() {
        return alphabeticShortcut;
    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public CharSequence getContentDescription() {
        return contentDescription;
    }

    @Override
    public int getItemId() {
        // Every instance reports android.R.id.home as its id, whatever its title.
        return android.R.id.home;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public ColorStateList getIconTintList() {
        return iconTintList;
    }

    @Override
    public PorterDuff.Mode getIconTintMode() {
        return iconTintMode;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public char getNumericShortcut() {
        return numericShortcut;
    }

    @Override
    public int getNumericModifiers() {
        return numericModifiers;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title has been set.
        return titleCondensed != null ? titleCondensed : title;
    }

    @Override
    public CharSequence getTooltipText() {
        return tooltipText;
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public boolean isCheckable() {
        // Each state is one bit of flags; for example, flags 18 (16 + 2) reads as enabled and
        // checked but not checkable.
        return (flags & 1) != 0;
    }

    @Override
    public boolean isChecked() {
        return (flags & 2) != 0;
    }

    @Override
    public boolean isEnabled() {
        return (flags & 16) != 0;
    }

    @Override
    public boolean isVisible() {
        // Bit 8 marks the item as hidden, so a clear bit means visible.
        return (flags & 8) == 0;
    }

    /**
     * Builder-style setter that returns MenuItemBuilder for chaining; setContentDescription writes
     * the same field.
     */
    @Override
    public MenuItemBuilder contentDescription(CharSequence contentDescription) {
        this.contentDescription = contentDescription;
        return this;
    }

    @Override
    public MenuItemBuilder tooltipText(CharSequence tooltipText) {
        this.tooltipText = tooltipText;
        return this;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setActionView(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setActionView(View view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setAlphabeticShortcut(char c) {
        // Alphabetic shortcuts are stored in lower case, so 'A' and 'a' are the same; numeric
        // shortcuts are stored as given.
        this.alphabeticShortcut = Character.toLowerCase(c);
        return this;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar, int alphaModifiers) {
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        // normalizeMetaState adds the general modifier bit when a left or right one is set; for
        // example, META_SHIFT_LEFT_ON also yields META_SHIFT_ON.
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(alphaModifiers);
        return this;
    }

    @Override
    public MenuItem setCheckable(boolean showAsChecked) {
        // -2 is ~1, so only bit 1 is cleared before the new value is ORed in; flags 17 with false
        // gives 16.
        this.flags = this.flags & -2 | (showAsChecked ? 1 : 0);
        return this;
    }

    @Override
    public MenuItem setChecked(boolean c) {
        // -3 is ~2: the checked bit is cleared and set again only when c is true.
        this.flags = this.flags & -3 | (c ? 2 : 0);
        return this;
    }

    @Override
    public MenuItem setContentDescription(CharSequence contentDescription) {
        this.contentDescription = contentDescription;
        return this;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        // -17 is ~16, and the other bits are kept, so disabling a checked item leaves it checked.
        this.flags = this.flags & -17 | (enabled ? 16 : 0);
        return this;
    }

    @Override
    public MenuItem setIcon(int resId) {
        Object lock = ResourceLoader.LOCK;
        // Loads the drawable through the stored Context, then applies any tint that was configured
        // earlier to the new icon.
        icon = context.getDrawable(resId);
        applyIconTint();
        return this;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        applyIconTint();
        return this;
    }

    @Override
    public MenuItem setIconTintList(ColorStateList color) {
        this.iconTintList = color;
        // The flag is set even for a null list, so applyIconTint passes null to setTintList and
        // clears an earlier tint.
        this.hasIconTint = true;
        applyIconTint();
        return this;
    }

    @Override
    public MenuItem setIconTintMode(PorterDuff.Mode mode) {
        this.iconTintMode = mode;
        // When no icon exists yet, the mode is kept and applied by a later setIcon.
        this.hasIconTintMode = true;
        applyIconTint();
        return this;
    }

    @Override
    public MenuItemBuilder setActionProviderHost(ActionProviderHost host) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char c) {
        this.numericShortcut = c;
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar, int numericModifiers) {
        this.numericShortcut = numericChar;
        this.numericModifiers = KeyEvent.normalizeMetaState(numericModifiers);
        return this;
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        return this;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    @Override
    public MenuItem setShortcut(char c, char c1) {
        this.numericShortcut = c;
        // Follows the same storage rules as the single setters but leaves both modifier masks
        // unchanged.
        this.alphabeticShortcut = Character.toLowerCase(c1);
        return this;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar, int numericModifiers, int alphaModifiers) {
        this.numericShortcut = numericChar;
        this.numericModifiers = KeyEvent.normalizeMetaState(numericModifiers);
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(alphaModifiers);
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        // Resolves the string resource at call time, so the stored title is the text and not the
        // id.
        this.title = context.getResources().getString(title);
        return this;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        this.titleCondensed = title;
        return this;
    }

    @Override
    public MenuItem setTooltipText(CharSequence tooltipText) {
        this.tooltipText = tooltipText;
        return this;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        // Stores the inverse: visible true clears bit 8 and false sets it; -9 is ~8.
        this.flags = this.flags & -9 | (!visible ? 8 : 0);
        return this;
    }
}
