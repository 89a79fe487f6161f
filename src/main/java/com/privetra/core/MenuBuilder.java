package com.privetra.core;

import android.content.Context;

import java.util.ArrayList;

/**
 * A menu of items, as the menu presenters and the selection handlers (ApkUpdater) take it; its
 * members join as the menu code that calls them is built.
 * items holds every item in order; getVisibleItems keeps the visible ones, and refreshMenuItems
 * lets the presenters flag action items (isMenuShowing) and splits the visible items into
 * allItems (action buttons) and overflowItems (the rest).
 */
public class MenuBuilder {
    public Context context;
    public final ArrayList items = new ArrayList();
    public final ArrayList visibleItems = new ArrayList();
    public final ArrayList allItems = new ArrayList();
    public final ArrayList overflowItems = new ArrayList();
    /** The presenters showing this menu; told of changes, closing and action views. */
    public final ArrayList presenters = new ArrayList();
    /** The visible items must be gathered again (an item's visibility changed). */
    public boolean visibilityChanged = true;
    /** The action items must be flagged again (an item's action view or show-as-action changed). */
    public boolean hasPendingChanges = true;
    /** Between beginBatch and endBatch item changes are held back, then reported once. */
    public boolean batching;
    public boolean changedWhileBatching;
    public boolean structureChangedWhileBatching;
    public boolean closing;

    public MenuBuilder() {
    }

    public MenuBuilder(Context context) {
        this.context = context;
    }

    public final int size() {
        return items.size();
    }

    public final android.view.MenuItem getItem(int index) {
        return (android.view.MenuItem) items.get(index);
    }

    public final boolean hasVisibleItems() {
        int n = size();
        for (int i = 0; i < n; i++) {
            if (getItem(i).isVisible()) return true;
        }
        return false;
    }

    public final ArrayList getVisibleItems() {
        if (!visibilityChanged) return visibleItems;
        visibleItems.clear();
        int n = items.size();
        for (int i = 0; i < n; i++) {
            MenuItemEntry item = (MenuItemEntry) items.get(i);
            if (item.isVisible()) visibleItems.add(item);
        }
        visibilityChanged = false;
        hasPendingChanges = true;
        return visibleItems;
    }

    /**
     * Lets each presenter flag its action items, then splits the visible items into allItems
     * (flagged as action buttons) and overflowItems. Does nothing while nothing changed.
     */
    public final void refreshMenuItems() {
        ArrayList visible = getVisibleItems();
        if (!hasPendingChanges) return;
        boolean flagged = false;
        for (int i = 0; i < presenters.size(); i++) {
            flagged |= ((BaseSearchBoxCallback) presenters.get(i)).isMenuShowing();
        }
        allItems.clear();
        overflowItems.clear();
        if (flagged) {
            int n = visible.size();
            for (int i = 0; i < n; i++) {
                MenuItemEntry item = (MenuItemEntry) visible.get(i);
                if (item.isExclusiveCheckable()) allItems.add(item);
                else overflowItems.add(item);
            }
        } else {
            overflowItems.addAll(visible);
        }
        hasPendingChanges = false;
    }

    /**
     * An item changed; a structural change (visibility, action view, show-as-action) makes the
     * item lists stale. The presenters then refresh their views (dismiss).
     */
    public void onItemsChanged(boolean structureChanged) {
        if (batching) {
            changedWhileBatching = true;
            structureChangedWhileBatching |= structureChanged;
            return;
        }
        if (structureChanged) {
            visibilityChanged = true;
            hasPendingChanges = true;
        }
        for (int i = 0; i < presenters.size(); i++) {
            ((BaseSearchBoxCallback) presenters.get(i)).dismiss();
        }
    }

    public final void beginBatch() {
        if (!batching) {
            batching = true;
            changedWhileBatching = false;
            structureChangedWhileBatching = false;
        }
    }

    public final void endBatch() {
        batching = false;
        if (changedWhileBatching) {
            changedWhileBatching = false;
            onItemsChanged(structureChangedWhileBatching);
        }
    }

    /**
     * Closes the menu: every presenter hears updateMenuView(this, closeAll). Calls made while
     * closing are ignored.
     */
    public final void setSelected(boolean closeAll) {
        if (closing) return;
        closing = true;
        for (int i = 0; i < presenters.size(); i++) {
            ((BaseSearchBoxCallback) presenters.get(i)).updateMenuView(this, closeAll);
        }
        closing = false;
    }

    /** Adds a presenter of this menu and sets it up for the menu in the given context. */
    public final void addMenuPresenter(BaseSearchBoxCallback presenter, Context presenterContext) {
        presenters.add(presenter);
        presenter.initForMenu(presenterContext, this);
        hasPendingChanges = true;
    }

    /**
     * Runs an item as if picked: its click listener, else its intent. A collapsible action view
     * is expanded instead; a submenu goes to the presenters (the preferred one first). The menu
     * closes afterwards unless flags has 1 (keep open) or a submenu opened.
     */
    public boolean performItemAction(android.view.MenuItem menuItem, BaseSearchBoxCallback preferred, int flags) {
        if (!(menuItem instanceof MenuItemEntry) || !menuItem.isEnabled()) return false;
        MenuItemEntry item = (MenuItemEntry) menuItem;
        boolean invoked = false;
        if ((item.menuItemClickListener != null) && item.menuItemClickListener.onMenuItemClick(item)) invoked = true;
        else if ((item.intent != null) && (context != null)) {
            try {
                context.startActivity(item.intent);
                invoked = true;
            } catch (android.content.ActivityNotFoundException e) {
                // No activity takes the intent: the item did nothing.
            }
        }
        if (item.resolveActionView()) {
            invoked |= item.expandActionView();
            if (invoked) setSelected(true);
        } else if (item.hasSubMenu()) {
            setSelected(false);
            SubMenuBuilder subMenu = item.subMenu;
            if ((preferred != null) && preferred.onSubMenuSelected(subMenu)) invoked = true;
            for (int i = 0; !invoked && i < presenters.size(); i++) {
                invoked = ((BaseSearchBoxCallback) presenters.get(i)).onSubMenuSelected(subMenu);
            }
            if (!invoked) setSelected(true);
        } else if ((flags & 1) == 0) {
            setSelected(true);
        }
        return invoked;
    }

    /**
     * Runs the enabled item whose alphabetic or numeric shortcut is the key's character; flags as
     * in performItemAction. False when no item has that shortcut.
     */
    public boolean performShortcut(int keyCode, android.view.KeyEvent event, int flags) {
        char typed = Character.toLowerCase((char) event.getUnicodeChar());
        if (keyCode == android.view.KeyEvent.KEYCODE_DEL) typed = '\b';
        if (typed == 0) return false;
        for (int i = 0; i < items.size(); i++) {
            MenuItemEntry item = (MenuItemEntry) items.get(i);
            if (item.isEnabled() && ((item.alphabeticShortcut == typed) || (item.numericShortcut == typed))) {
                return performItemAction(item, null, flags);
            }
        }
        return false;
    }

    /** True when a presenter expanded the item's action view. */
    public boolean expandItemActionView(MenuItemEntry item) {
        for (int i = 0; i < presenters.size(); i++) {
            if (((BaseSearchBoxCallback) presenters.get(i)).onMenuItemSelected(item)) return true;
        }
        return false;
    }

    /** True when a presenter collapsed the item's action view. */
    public boolean collapseItemActionView(MenuItemEntry item) {
        for (int i = 0; i < presenters.size(); i++) {
            if (((BaseSearchBoxCallback) presenters.get(i)).isItemVisible(item)) return true;
        }
        return false;
    }
}
