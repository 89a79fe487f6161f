package com.privetra.core;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemHolder extends ForwardingTouchListener {
    public final ActionMenuItemView menuItemView;

    /**
     * True only when an invoker is set, invokeItem on I_8 returns true, and the popup is then
     * showing. invokeItem runs before the popup is checked.
     */
    @Override
    public final boolean isItemEnabled() {
        ShowablePopup itemData;
        ActionMenuItemView actionMenuItemView = this.menuItemView;
        MenuItemInvoker invoker = actionMenuItemView.I_7;
        if (invoker == null || !invoker.invokeItem(actionMenuItemView.I_8) || (itemData = getItemData()) == null || !itemData.isShowing()) {
            return false;
        }
        return true;
    }

    public ActionMenuItemHolder(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.menuItemView = actionMenuItemView;
    }

    @Override
    public final ShowablePopup getItemData() {
        PopupHelper popupHelper;
        // Returns null when I_6 is unset or has no popupHelper. A non-null I_6 must be a
        // DataHolder or the cast fails.
        DataHolderBase dataHolderBase = this.menuItemView.I_6;
        if (dataHolderBase != null && (popupHelper = ((DataHolder) dataHolderBase).data.popupHelper) != null) {
            return popupHelper.getPopup();
        }
        return null;
    }
}
