package com.privetra.core;

import android.content.Context;
import android.view.View;

/**
 * A menu popup of one level: its list window (popup) hangs under anchorView. After each layout
 * pass a non-modal one is placed again, or closed once the anchor is no longer shown
 * (LayoutWatcher kind 1).
 */
public class StandardPopup {
    public final PopupListWindow popup;
    public View anchorView;

    public StandardPopup(Context context, View anchorView) {
        this.anchorView = anchorView;
        popup = new PopupListWindow(context);
        popup.setAnchorView(anchorView);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }
}
