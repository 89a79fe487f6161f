package com.privetra.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener of a view that opens a menu popup on a long press. Kind 0: the overflow button
 * (owner) of presenter; held past the long-press timeout, it opens the overflow menu, and the
 * touch is then kept from becoming a click. The drag is not forwarded into the list; the list
 * takes its own taps.
 */
public final class MenuForwardingListener implements View.OnTouchListener, Runnable {
    public final View src;
    public final View owner;
    public final OverflowMenuPresenter presenter;
    public final int kind;
    public boolean forwarding;

    public MenuForwardingListener(View src, View owner, OverflowMenuPresenter presenter, int kind) {
        this.src = src;
        this.owner = owner;
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                forwarding = false;
                src.postDelayed(this, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                src.removeCallbacks(this);
                if (forwarding) {
                    forwarding = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return forwarding;
    }

    /** The long press: opens the popup. */
    @Override
    public void run() {
        switch (kind) {
            case 0:
                forwarding = presenter.showOverflowMenu() || presenter.isOverflowMenuShowing();
                break;
            default:
                break;
        }
    }
}
