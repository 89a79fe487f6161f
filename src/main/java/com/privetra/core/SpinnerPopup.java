package com.privetra.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * The drop-down list of a spinner (anchor). While it shows, a LayoutWatcher (kind 2) on the
 * spinner's view tree re-fits it after each layout, or closes it once the spinner has no visible
 * area left (visibleRect receives that area); PopupDismissListener removes that watcher when the
 * list closes.
 */
public class SpinnerPopup extends PopupListWindow {
    public final View anchor;
    public final Rect visibleRect = new Rect();

    public SpinnerPopup(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
        setAnchorView(anchor);
    }

    /** The list is as wide as the spinner without its side padding. */
    public void updateContentWidth() {
        int width = anchor.getWidth() - anchor.getPaddingLeft() - anchor.getPaddingRight();
        if (width > 0) {
            setContentWidth(width);
        }
    }

    /** Shows or re-places the list window as it stands. */
    public static void showPopup(SpinnerPopup popup) {
        popup.show();
    }
}
