package com.privetra.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener of a view whose long press opens a popup (ActionMenuItemHolder for an action
 * item with a submenu). Held past the long-press timeout, isItemEnabled starts the popup; when it
 * shows, the view's own press is cancelled and the rest of the touch is kept from becoming a
 * click. The popup list takes its own taps.
 */
public abstract class ForwardingTouchListener implements View.OnTouchListener, Runnable {
    public final View src;
    public boolean forwarding;

    public ForwardingTouchListener(View src) {
        this.src = src;
        src.setLongClickable(true);
    }

    /** The popup the touch goes to, or null when there is none. */
    public abstract ShowablePopup getItemData();

    /** Opens the popup; true when it is showing, so the touch is forwarded. */
    public abstract boolean isItemEnabled();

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

    @Override
    public void run() {
        if (!src.isEnabled()) {
            return;
        }
        forwarding = isItemEnabled();
        if (forwarding) {
            // The view's press ends here, so it shows no pressed state and fires no click.
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
            src.onTouchEvent(cancel);
            cancel.recycle();
        }
    }
}
