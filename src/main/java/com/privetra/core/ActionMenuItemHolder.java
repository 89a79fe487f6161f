/*
 * Adapts an action menu item view to the touch-forwarding base class and supplies the submenu
 * popup that the item shows.
 */
package com.privetra.core;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemHolder extends ForwardingTouchListener {
    public final ActionMenuItemView menuItemView;

    /**
     * Invokes the item through the view's invoker and returns true only if that call succeeds and
     * the submenu popup is showing afterwards. A null invoker returns false without invoking
     * anything.
     */
    @Override
    public final boolean isItemEnabled() {
        ShowablePopup itemData;
        ActionMenuItemView actionMenuItemView = this.menuItemView;
        MenuItemInvoker invoker = actionMenuItemView.itemInvoker;
        if (invoker == null || !invoker.invokeItem(actionMenuItemView.itemData) || (itemData = getItemData()) == null || !itemData.isShowing()) {
            return false;
        }
        return true;
    }

    public ActionMenuItemHolder(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.menuItemView = actionMenuItemView;
    }

    /**
     * Follows the view's popup callback to its submenu popup, and returns null when either of them
     * is absent.
     */
    @Override
    public final ShowablePopup getItemData() {
        MenuPopup popupHelper;
        DataHolderBase dataHolderBase = this.menuItemView.popupCallback;
        if (dataHolderBase != null && (popupHelper = ((DataHolder) dataHolderBase).data.subMenuPopup) != null) {
            return popupHelper.getPopup();
        }
        return null;
    }
}
