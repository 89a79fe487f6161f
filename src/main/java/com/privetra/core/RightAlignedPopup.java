/*
 * A menu popup owned by an OverflowMenuPresenter, built in one of two modes that decide what
 * dismiss clears. The submenu constructor sets mode 0; the overflow-menu constructor sets mode 1
 * with end gravity. Both store the presenter's configImpl as config, and also set it as the popup
 * window's callback when a window already exists.
 */
package com.privetra.core;

import android.content.Context;
import android.view.View;

public final class RightAlignedPopup extends MenuPopup {

    public final int dismissMode;

    @Override
    public final void dismiss() {
        // Mode 0 clears the presenter's subMenuPopup. Mode 1 marks the menu selected when there is
        // one and clears overflowPopup. In both modes the presenter reference is cleared before
        // the superclass dismissal runs.
        int i = this.dismissMode;
        final OverflowMenuPresenter popupSubmenu = this.owner;
        switch (i) {
            case 0:
                popupSubmenu.subMenuPopup = null;
                super.dismiss();
                return;
            default:
                MenuBuilder menuBuilder = popupSubmenu.menu;
                if (menuBuilder != null) {
                    menuBuilder.setSelected(true);
                }
                popupSubmenu.overflowPopup = null;
                super.dismiss();
                return;
        }
    }

    public RightAlignedPopup(OverflowMenuPresenter popupSubmenu, Context context, SubMenuBuilder subMenu, View view) {
        super(context, subMenu, view, false);
        this.dismissMode = 0;
        this.owner = popupSubmenu;
        // Only a submenu whose item is not exclusive-checkable gets an anchor: the overflow
        // button, or the menu view when there is no button.
        if (!subMenu.item.isExclusiveCheckable()) {
            View anchorView = popupSubmenu.overflowButton;
            if (anchorView == null) {
                anchorView = (View) popupSubmenu.menuView;
            }
            this.anchorView = anchorView;
        }
        ConfigImpl callback = this.config = popupSubmenu.configImpl;
        PopupController controller = this.popupWindow;
        if (controller != null) {
            controller.setCallback(callback);
        }
    }

    public final OverflowMenuPresenter owner;

    public RightAlignedPopup(OverflowMenuPresenter popupSubmenu, Context context, MenuBuilder menu, View menuCallback) {
        super(context, menu, menuCallback, true);
        this.dismissMode = 1;
        this.owner = popupSubmenu;
        // Gravity.END
        this.gravity = 8388613;
        ConfigImpl callback = this.config = popupSubmenu.configImpl;
        PopupController controller = this.popupWindow;
        if (controller != null) {
            controller.setCallback(callback);
        }
    }
}
