/*
 * Models one entry of a MenuContainer, storing its title, icon, shortcuts, state bits and an
 * optional action view or ActionProviderHost. Changes go back to the owning menu through
 * onItemsChanged: true for layout changes (action view, provider, show-as-action mode, visibility)
 * and false for text, icon, shortcut, enabled and check state. Icons and action views are produced
 * lazily: a resource icon loads on the first getIcon and is tinted once per change, and a
 * provider's action view is created on first request. Expanding or collapsing an action view needs
 * bit 8 of showAsAction, and an attached expand listener can veto either.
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.LinearLayout;

import com.privetra.info.InfoSp;

import java.util.ArrayList;

public final class MenuItemEntry implements MenuItemBuilder {
    public MenuItem.OnActionExpandListener actionExpandListener;
    public boolean actionViewExpanded = false;
    public CharSequence contentDescription;
    public final int groupId;
    public boolean hasIconTint = false;
    public boolean hasIconTintMode = false;
    public Intent intent;
    public final int itemId;
    public MenuItem.OnMenuItemClickListener menuItemClickListener;
    public char numericShortcut;
    public final int order;
    public SubMenuContainer subMenu;
    public CharSequence tooltipText;
    /**
     * Modifier masks start at 4096; the two-argument shortcut setters replace them with values
     * passed through KeyEvent.normalizeMetaState.
     */
    public int alphabeticModifiers = 4096;
    /**
     * Nonzero while a resource icon is pending; getIcon loads it once and resets this to 0.
     */
    public int iconResId = 0;
    /**
     * State bits: 1 checkable, 2 checked, 4 makes setChecked act on the whole group, 8 hidden, 16
     * enabled, 32 exclusive-checkable. The initial 16 means enabled, visible and unchecked.
     */
    public int flags = 16;
    public final MenuContainer menu;
    /**
     * Set by the icon and tint setters; applyIconTint clears it after tinting, so a tint is
     * applied once per change.
     */
    public boolean needsIconRefresh = false;
    public CharSequence title;
    public CharSequence titleCondensed;
    public final int ordering;
    public char alphabeticShortcut;
    public View actionView;
    public Drawable icon;
    public int numericModifiers = 4096;
    public ColorStateList iconTintList = null;
    public PorterDuff.Mode iconTintMode = null;
    /**
     * The low two bits pick the display mode (only 0, 1 or 2), and bit 8 allows the action view to
     * expand and collapse.
     */
    public int showAsAction;
    public ActionProviderHost provider;

    public MenuItemEntry(MenuContainer menu, int groupId, int itemId, int order, int ordering, CharSequence title, int showAsAction) {
        this.menu = menu;
        this.itemId = itemId;
        this.groupId = groupId;
        this.order = order;
        this.ordering = ordering;
        this.title = title;
        this.showAsAction = showAsAction;
    }

    public Drawable applyIconTint(Drawable drawable) {
        // With no pending change the drawable is returned untouched; with a pending change but no
        // tint or mode set, it is also returned as is and the flag stays set.
        if (drawable != null && this.needsIconRefresh) {
            if (this.hasIconTint || this.hasIconTintMode) {
                // mutate gives the wrapped drawable its own state, so tinting it leaves other
                // users of the same drawable unchanged.
                drawable = DrawableCompatUtils.wrapDrawable(drawable).mutate();
                if (this.hasIconTint) {
                    drawable.setTintList(this.iconTintList);
                }

                if (this.hasIconTintMode) {
                    drawable.setTintMode(this.iconTintMode);
                }

                this.needsIconRefresh = false;
            }

            return drawable;
        } else {
            return drawable;
        }
    }

    public ActionProvider getActionProvider() {
        throw new UnsupportedOperationException("This is not supported, use MenuItemCompat.getActionProvider()");
    }

    public ActionProviderHost getActionProviderHost() {
        return this.provider;
    }

    public MenuItemBuilder setActionProviderHost(ActionProviderHost host) {
        // Delegates to bindActionProvider, which also drops any current action view.
        return bindActionProvider(host);
    }

    public MenuItemBuilder contentDescription(CharSequence description) {
        return applyContentDescription(description);
    }

    public MenuItemBuilder tooltipText(CharSequence text) {
        return applyTooltipText(text);
    }

    public int getAlphabeticModifiers() {
        return this.alphabeticModifiers;
    }

    public char getAlphabeticShortcut() {
        return this.alphabeticShortcut;
    }

    public MenuItemBuilder bindActionProvider(ActionProviderHost host) {
        // Dropping the old view makes getActionView and resolveActionView build a new one from the
        // new host.
        this.actionView = null;
        this.provider = host;
        this.menu.onItemsChanged(true);
        ActionProviderHost current = this.provider;
        if (current != null) {
            // The listener is registered only on a non-null host; binding null just clears the
            // view and the provider.
            current.setVisibilityListener(new InfoSp(this));
        }

        return this;
    }

    public boolean resolveActionView() {
        int showFlags = this.showAsAction;
        boolean resolved = false;
        // With bit 8 clear this item never has an expandable action view, so nothing is created.
        if ((showFlags & 8) == 0) {
            return false;
        } else {
            if (this.actionView == null) {
                ActionProviderHost host = this.provider;
                if (host != null) {
                    // The view is created once and cached; a host that returns null leaves the
                    // result false.
                    this.actionView = host.createActionView(this);
                }
            }

            if (this.actionView != null) {
                resolved = true;
            }

            return resolved;
        }
    }

    public boolean collapseActionView() {
        if ((this.showAsAction & 8) == 0) {
            return false;
        } else {
            if (this.actionView == null) {
                // With no view there is nothing to collapse, so true is returned without asking
                // the listener or the menu.
                return true;
            } else {
                MenuItem.OnActionExpandListener listener = this.actionExpandListener;
                // A listener returning false vetoes the collapse; otherwise the owning menu
                // performs it and its answer is returned.
                return listener != null && !listener.onMenuItemActionCollapse(this) ? false : this.menu.collapseItemActionView(this);
            }
        }
    }

    public boolean expandActionView() {
        if (!this.resolveActionView()) {
            return false;
        } else {
            MenuItem.OnActionExpandListener listener = this.actionExpandListener;
            // As in collapseActionView, a listener returning false stops the expand before the
            // menu is asked.
            return listener != null && !listener.onMenuItemActionExpand(this) ? false : this.menu.expandItemActionView(this);
        }
    }

    public View getActionView() {
        View view = this.actionView;
        if (view != null) {
            return view;
        } else {
            ActionProviderHost host = this.provider;
            if (host != null) {
                // Unlike resolveActionView, this ignores bit 8 of showAsAction, so a provider's
                // view is created whenever one is requested.
                view = host.createActionView(this);
                this.actionView = view;
                return view;
            } else {
                return null;
            }
        }
    }

    public int getGroupId() {
        return this.groupId;
    }

    public Drawable getIcon() {
        Drawable drawable = this.icon;
        if (drawable != null) {
            return this.applyIconTint(drawable);
        } else if (this.iconResId != 0) {
            // Resetting iconResId after loading means the resource is read only once; later calls
            // reuse the cached drawable.
            drawable = DrawableResolver.resolve(this.menu.context, this.iconResId);
            this.iconResId = 0;
            this.icon = drawable;
            return this.applyIconTint(drawable);
        } else {
            return null;
        }
    }

    public ColorStateList getIconTintList() {
        return this.iconTintList;
    }

    public PorterDuff.Mode getIconTintMode() {
        return this.iconTintMode;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public int getItemId() {
        return this.itemId;
    }

    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    public int getNumericModifiers() {
        return this.numericModifiers;
    }

    public char getNumericShortcut() {
        return this.numericShortcut;
    }

    public int getOrder() {
        return this.order;
    }

    public SubMenu getSubMenu() {
        return this.subMenu;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    public CharSequence getTitleCondensed() {
        CharSequence condensed = this.titleCondensed;
        if (condensed == null) {
            condensed = this.title;
        }

        return condensed;
    }

    public CharSequence getContentDescription() {
        return this.contentDescription;
    }

    public CharSequence getTooltipText() {
        return this.tooltipText;
    }

    public boolean hasSubMenu() {
        return this.subMenu != null;
    }

    public boolean isActionViewExpanded() {
        return this.actionViewExpanded;
    }

    public boolean isCheckable() {
        return (this.flags & 1) == 1;
    }

    public boolean isChecked() {
        return (this.flags & 2) == 2;
    }

    public boolean isEnabled() {
        return (this.flags & 16) != 0;
    }

    public final boolean isExclusiveCheckable() {
        return (this.flags & 32) == 32;
    }

    public boolean isVisible() {
        ActionProviderHost host = this.provider;
        if (host != null && host.overridesItemVisibility()) {
            // When the host overrides visibility, both the hidden bit and the host must allow
            // display; otherwise bit 8 alone decides.
            return (this.flags & 8) == 0 && this.provider.isVisible();
        } else {
            return (this.flags & 8) == 0;
        }
    }

    public MenuItem setActionProvider(ActionProvider actionProvider) {
        throw new UnsupportedOperationException("This is not supported, use MenuItemCompat.setActionProvider()");
    }

    public MenuItemBuilder applyContentDescription(CharSequence description) {
        this.contentDescription = description;
        this.menu.onItemsChanged(false);
        return this;
    }

    public MenuItemBuilder applyTooltipText(CharSequence text) {
        this.tooltipText = text;
        this.menu.onItemsChanged(false);
        return this;
    }

    public MenuItem setContentDescription(CharSequence description) {
        this.applyContentDescription(description);
        return this;
    }

    public MenuItem setTooltipText(CharSequence text) {
        this.applyTooltipText(text);
        return this;
    }

    public MenuItem setActionView(View view) {
        this.actionView = view;
        this.provider = null;
        // -1 is View.NO_ID: a view without its own id takes the item id, but only when that id is
        // positive.
        if (view != null && view.getId() == -1) {
            int id = this.itemId;
            if (id > 0) {
                view.setId(id);
            }
        }

        // Replacing the action view marks pending changes and reports a layout change with true.
        this.menu.hasPendingChanges = true;
        this.menu.onItemsChanged(true);
        return this;
    }

    public MenuItem setAlphabeticShortcut(char shortcut) {
        // The check compares the raw character before lowercasing, so passing 'A' while 'a' is
        // stored still stores 'a' and notifies.
        if (this.alphabeticShortcut == shortcut) {
            return this;
        } else {
            this.alphabeticShortcut = Character.toLowerCase(shortcut);
            this.menu.onItemsChanged(false);
            return this;
        }
    }

    public MenuItem setCheckable(boolean checkable) {
        int oldFlags = this.flags;
        // -2 clears bit 1 before the new value is ORed in; the menu is told only if the bit
        // actually changed.
        this.flags = (this.flags & -2) | (checkable ? 1 : 0);
        if (oldFlags != this.flags) {
            this.menu.onItemsChanged(false);
        }

        return this;
    }

    // In an exclusive group, checking one item unchecks the others of the same group.
    public MenuItem setChecked(boolean checked) {
        int oldFlags = this.flags;
        MenuContainer owner = this.menu;
        // Bit 4 switches to group mode, where the checked argument is ignored: every checkable
        // item with the same groupId and bit 4 set ends up checked exactly when it is this item.
        // For example, with such items A, B and C, B.setChecked(false) still leaves only B
        // checked.
        if ((this.flags & 4) != 0) {
            ArrayList items = owner.items;
            int count = items.size();
            // The loop runs between beginBatch and endBatch on the owner, and each item whose bit
            // 2 changes reports through its own menu.
            owner.beginBatch();

            for (int index = 0; index < count; ++index) {
                MenuItemEntry item = (MenuItemEntry) items.get(index);
                if (item.groupId == this.groupId && (item.flags & 4) != 0 && item.isCheckable()) {
                    boolean isThis;
                    if (item == this) {
                        isThis = true;
                    } else {
                        isThis = false;
                    }

                    oldFlags = item.flags;
                    item.flags = (item.flags & -3) | (isThis ? 2 : 0);
                    if (oldFlags != item.flags) {
                        item.menu.onItemsChanged(false);
                    }
                }
            }

            owner.endBatch();
        } else {
            // -3 clears bit 2 before it is set again from checked.
            this.flags = (this.flags & -3) | (checked ? 2 : 0);
            if (oldFlags != this.flags) {
                owner.onItemsChanged(false);
            }
        }

        return this;
    }

    public MenuItem setEnabled(boolean enabled) {
        // Unlike setCheckable, this notifies even when the enabled bit did not change.
        if (enabled) {
            this.flags |= 16;
        } else {
            this.flags &= -17;
        }

        this.menu.onItemsChanged(false);
        return this;
    }

    public final void setExclusiveCheckable(boolean exclusive) {
        if (exclusive) {
            // Only bit 32 changes, and the menu is not notified.
            this.flags |= 32;
        } else {
            this.flags &= -33;
        }
    }

    public MenuItem setIcon(Drawable drawable) {
        // Setting a drawable discards any pending resource icon, and needsIconRefresh makes the
        // next getIcon apply the tint.
        this.iconResId = 0;
        this.icon = drawable;
        this.needsIconRefresh = true;
        this.menu.onItemsChanged(false);
        return this;
    }

    public MenuItem setIconTintList(ColorStateList tintList) {
        this.iconTintList = tintList;
        // hasIconTint becomes true even for a null list, and applyIconTint then passes that null
        // to setTintList.
        this.hasIconTint = true;
        this.needsIconRefresh = true;
        this.menu.onItemsChanged(false);
        return this;
    }

    public MenuItem setIconTintMode(PorterDuff.Mode tintMode) {
        this.iconTintMode = tintMode;
        this.hasIconTintMode = true;
        this.needsIconRefresh = true;
        this.menu.onItemsChanged(false);
        return this;
    }

    public MenuItem setIntent(Intent intent) {
        // The intent and both listeners are stored without notifying the menu.
        this.intent = intent;
        return this;
    }

    public MenuItem setNumericShortcut(char shortcut) {
        if (this.numericShortcut == shortcut) {
            return this;
        } else {
            this.numericShortcut = shortcut;
            this.menu.onItemsChanged(false);
            return this;
        }
    }

    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
        this.actionExpandListener = listener;
        return this;
    }

    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
        return this;
    }

    public MenuItem setShortcut(char numeric, char alphabetic) {
        this.numericShortcut = numeric;
        // Only the alphabetic shortcut is lowercased; the numeric one is stored as given.
        this.alphabeticShortcut = Character.toLowerCase(alphabetic);
        this.menu.onItemsChanged(false);
        return this;
    }

    public void setShowAsAction(int actionEnum) {
        int mode = actionEnum & 3;
        // The low two bits may hold only one of the three modes, so 3 throws while 10 (8 | 2) is
        // accepted.
        if (mode != 0 && mode != 1 && mode != 2) {
            throw new IllegalArgumentException("SHOW_AS_ACTION_ALWAYS, SHOW_AS_ACTION_IF_ROOM, and SHOW_AS_ACTION_NEVER are mutually exclusive.");
        } else {
            this.showAsAction = actionEnum;
            this.menu.hasPendingChanges = true;
            this.menu.onItemsChanged(true);
        }
    }

    public MenuItem setShowAsActionFlags(int actionEnum) {
        this.setShowAsAction(actionEnum);
        return this;
    }

    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        this.menu.onItemsChanged(false);
        SubMenuContainer sub = this.subMenu;
        if (sub != null) {
            // An attached submenu keeps its header in step with the item title.
            sub.setHeaderTitle(title);
        }

        return this;
    }

    public MenuItem setTitleCondensed(CharSequence condensed) {
        this.titleCondensed = condensed;
        this.menu.onItemsChanged(false);
        return this;
    }

    public MenuItem setVisible(boolean visible) {
        int oldFlags = this.flags;
        // Bit 8 means hidden, so visible=true clears it; only a real change sets visibilityChanged
        // and notifies with true.
        this.flags = (this.flags & -9) | (visible ? 0 : 8);
        if (oldFlags != this.flags) {
            MenuContainer owner = this.menu;
            owner.visibilityChanged = true;
            owner.onItemsChanged(true);
        }

        return this;
    }

    public MenuItem setAlphabeticShortcut(char shortcut, int modifiers) {
        // The raw arguments are compared with the stored lowercased and normalized values, so a
        // call that differs only in letter case or in unnormalized modifiers still rewrites and
        // notifies.
        if (this.alphabeticShortcut == shortcut && this.alphabeticModifiers == modifiers) {
            return this;
        } else {
            this.alphabeticShortcut = Character.toLowerCase(shortcut);
            this.alphabeticModifiers = KeyEvent.normalizeMetaState(modifiers);
            this.menu.onItemsChanged(false);
            return this;
        }
    }

    public MenuItem setNumericShortcut(char shortcut, int modifiers) {
        if (this.numericShortcut == shortcut && this.numericModifiers == modifiers) {
            return this;
        } else {
            this.numericShortcut = shortcut;
            this.numericModifiers = KeyEvent.normalizeMetaState(modifiers);
            this.menu.onItemsChanged(false);
            return this;
        }
    }

    public MenuItem setShortcut(char numeric, char alphabetic, int numericModifiers, int alphabeticModifiers) {
        this.numericShortcut = numeric;
        this.numericModifiers = KeyEvent.normalizeMetaState(numericModifiers);
        this.alphabeticShortcut = Character.toLowerCase(alphabetic);
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(alphabeticModifiers);
        this.menu.onItemsChanged(false);
        return this;
    }

    public MenuItem setIcon(int resId) {
        // The counterpart of setIcon(Drawable): the drawable is dropped so that the next getIcon
        // loads resId.
        this.icon = null;
        this.iconResId = resId;
        this.needsIconRefresh = true;
        this.menu.onItemsChanged(false);
        return this;
    }

    public MenuItem setTitle(int resId) {
        this.setTitle(this.menu.context.getString(resId));
        return this;
    }

    public MenuItem setActionView(int layoutId) {
        Context context = this.menu.context;
        // The throwaway LinearLayout only supplies layout parameters during inflation; with
        // attachToRoot false the view is not added to it.
        View view = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
        this.actionView = view;
        this.provider = null;
        if (view != null && view.getId() == -1) {
            int id = this.itemId;
            if (id > 0) {
                view.setId(id);
            }
        }

        this.menu.hasPendingChanges = true;
        this.menu.onItemsChanged(true);
        return this;
    }

    public static void appendFlag(StringBuilder builder, int flags, int flag, String text) {
        // The text is appended only when every bit of flag is set in flags, not just one of them.
        if ((flags & flag) == flag) {
            builder.append(text);
        }

    }

    public final String toString() {
        // Returns the title as a String, or null when no title is set.
        CharSequence text = this.title;
        String result;
        if (text != null) {
            result = text.toString();
        } else {
            result = null;
        }

        return result;
    }
}
