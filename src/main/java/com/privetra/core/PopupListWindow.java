package com.privetra.core;

import android.content.Context;
import android.widget.ListPopupWindow;

/**
 * The list window of a menu popup (StandardPopup, a level of CascadingPopup). modal mirrors
 * setModal: a modal window keeps the touches outside it and is not re-placed after layouts
 * (LayoutWatcher).
 */
public class PopupListWindow extends ListPopupWindow {
    public boolean modal;

    public PopupListWindow(Context context) {
        super(context);
    }

    @Override
    public void setModal(boolean modal) {
        super.setModal(modal);
        this.modal = modal;
    }
}
