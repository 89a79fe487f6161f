package com.privetra.core;

import android.view.View;

/**
 * Touch listener of a view that opens a menu popup on a long press (ForwardingTouchListener's
 * touch handling). Kind 0: the overflow button (owner) of presenter; held past the long-press
 * timeout, it opens the overflow menu, whose list is the popup of the touch.
 */
public final class MenuForwardingListener extends ForwardingTouchListener {
    public final View owner;
    public final OverflowMenuPresenter presenter;
    public final int kind;

    public MenuForwardingListener(View src, View owner, OverflowMenuPresenter presenter, int kind) {
        super(src);
        this.owner = owner;
        this.presenter = presenter;
        this.kind = kind;
    }

    /** The presenter's overflow popup's list, while there is one. */
    @Override
    public ShowablePopup getItemData() {
        return presenter.overflowPopup == null ? null : presenter.overflowPopup.getPopup();
    }

    /** The long press: opens the popup. */
    @Override
    public boolean isItemEnabled() {
        switch (kind) {
            case 0:
                return presenter.showOverflowMenu() || presenter.isOverflowMenuShowing();
            default:
                return false;
        }
    }
}
