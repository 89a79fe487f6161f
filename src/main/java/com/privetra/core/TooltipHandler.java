package com.privetra.core;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Tooltips for views before API 26, which lacks View.setTooltipText (AppUtils.setTooltip). A long
 * click shows the text in a small popup under the view; a hover that rests shows it after the
 * long-press delay. It hides after a while, when the hover leaves or the view is detached.
 * current is the handler whose hover tooltip is waiting to show; pending is the one showing.
 */
public final class TooltipHandler implements View.OnLongClickListener, View.OnHoverListener,
        View.OnAttachStateChangeListener {
    public static TooltipHandler current;
    public static TooltipHandler pending;

    /** How long a tooltip stays: shorter after a long click than for a hover. */
    private static final long LONG_CLICK_HIDE_MS = 2500L;
    private static final long HOVER_HIDE_MS = 15000L;

    public final View anchorView;
    public final CharSequence text;
    private PopupWindow popup;
    private boolean fromTouch;
    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            show(false);
        }
    };
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public TooltipHandler(View anchorView, CharSequence text) {
        this.anchorView = anchorView;
        this.text = text;
        anchorView.setOnLongClickListener(this);
        anchorView.setOnHoverListener(this);
    }

    /** Makes handler the one waiting to show, cancelling the show of the one before. */
    public static void clearCurrent(TooltipHandler handler) {
        if (current != null) {
            current.anchorView.removeCallbacks(current.showTask);
        }
        current = handler;
        if (handler != null) {
            handler.anchorView.postDelayed(handler.showTask, ViewConfiguration.getLongPressTimeout());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        show(true);
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_MOVE:
                if (popup == null && v.isEnabled() && current != this) {
                    clearCurrent(this);
                }
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                if (current == this) {
                    clearCurrent(null);
                }
                if (!fromTouch) {
                    hide();
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void show(boolean byTouch) {
        if (!anchorView.isAttachedToWindow()) {
            return;
        }
        if (current == this) {
            clearCurrent(null);
        }
        if (pending != null) {
            pending.hide();
        }
        pending = this;
        fromTouch = byTouch;
        TextView label = new TextView(anchorView.getContext());
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0xE6616161);
        int pad = (int) (8 * anchorView.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad / 2, pad, pad / 2);
        popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchorView, 0, 0, Gravity.CENTER_HORIZONTAL);
        anchorView.addOnAttachStateChangeListener(this);
        anchorView.removeCallbacks(hideTask);
        anchorView.postDelayed(hideTask, byTouch ? LONG_CLICK_HIDE_MS : HOVER_HIDE_MS);
    }

    /** Dismisses this handler's tooltip if it is showing. */
    public void hide() {
        if (pending == this) {
            pending = null;
            if (popup != null) {
                popup.dismiss();
                popup = null;
            }
            anchorView.removeOnAttachStateChangeListener(this);
        }
        if (current == this) {
            clearCurrent(null);
        }
        anchorView.removeCallbacks(hideTask);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        hide();
    }
}
