package com.privetra.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows a MenuBuilder in a popup list anchored to a view. popupWindow is made on the first show
 * and dropped when the list closes; dismiss runs then (subclasses add their own clean-up).
 * overflowOnly lists only the items that did not become action buttons.
 */
public class MenuPopup implements PopupWindow.OnDismissListener {
    public final Context context;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public View anchorView;
    public int gravity = Gravity.START;
    public boolean forceShowIcon;
    public ConfigImpl config;
    public PopupController popupWindow;

    public MenuPopup(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
    }

    public final boolean isShowing() {
        return (popupWindow != null) && popupWindow.isShowing();
    }

    /** The popup list, made on first need with this helper's callback and icon setting. */
    public final PopupController getPopup() {
        if (popupWindow == null) {
            popupWindow = new PopupController(context, menu, overflowOnly, this);
            popupWindow.setCallback(config);
            popupWindow.setForceShowIcon(forceShowIcon);
        }
        return popupWindow;
    }

    /**
     * Shows the list under anchorView at the gravity set; with useOffsets, x and y shift it.
     * showTitle is kept for callers; the list has no header.
     */
    public final void show(int x, int y, boolean useOffsets, boolean showTitle) {
        getPopup().show(anchorView, gravity, x, y, useOffsets);
    }

    /** The list closed: the popup is dropped, so the next show makes a new one. */
    public void dismiss() {
        popupWindow = null;
    }

    @Override
    public final void onDismiss() {
        dismiss();
    }
}
