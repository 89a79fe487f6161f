package com.privetra.core;

import android.content.Context;
import android.view.View;

public final class RightAlignedPopup extends MenuPopup {

    public final int dismissMode;

    @Override
    public final void dismiss() {
        int i = this.dismissMode;
        final DataSource popupSubmenu = this.owner;
        switch (i) {
            case 0:
                popupSubmenu.actionButtonPopup = null;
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

    public RightAlignedPopup(DataSource popupSubmenu, Context context, SubMenuBuilder subMenu, View view) {
        super(context, subMenu, view, false);
        this.dismissMode = 0;
        this.owner = popupSubmenu;
        if (!subMenu.item.isActionButton()) {
            View anchorView = popupSubmenu.anchorView;
            if (anchorView == null) {
                anchorView = (View) popupSubmenu.menuView;
            }
            this.anchorView = anchorView;
        }
        ConfigImpl callback = (ConfigImpl) (this.config = popupSubmenu.config);
        PopupController controller = this.popup;
        if (controller != null) {
            controller.setCallback(callback);
        }
    }

    public final DataSource owner;

    public RightAlignedPopup(DataSource popupSubmenu, Context context, MenuBuilder menu, OverflowMenuPresenter menuCallback) {
        super(context, menu, menuCallback, true);
        this.dismissMode = 1;
        this.owner = popupSubmenu;
        // Gravity.END
        this.gravity = 8388613;
        ConfigImpl callback = (ConfigImpl) (this.config = popupSubmenu.config);
        PopupController controller = this.popup;
        if (controller != null) {
            controller.setCallback(callback);
        }
    }
}
