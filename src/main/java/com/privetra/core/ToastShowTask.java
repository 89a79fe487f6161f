package com.privetra.core;

import android.view.WindowManager;

/**
 * kind 0 adds the ToastView to the window manager and schedules kind 1 after its duration;
 * any other kind removes it and tells its listener.
 */
public final class ToastShowTask implements Runnable {
    public final ToastView view;
    public final WindowManager windowManager;
    public final int kind;

    public ToastShowTask(ToastView view, WindowManager windowManager, int kind) {
        this.view = view;
        this.windowManager = windowManager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (view.getParent() == null) {
                    windowManager.addView(view, view.layoutParams);
                }
                view.handler.postDelayed(new ToastShowTask(view, windowManager, 1), view.duration);
                return;
            default:
                view.removeFromWindow(windowManager);
                if (view.listener != null) {
                    view.listener.onDismissed(view);
                }
                return;
        }
    }
}
