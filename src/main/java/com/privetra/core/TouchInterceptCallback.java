/*
 * Wraps a window callback so every touch is first passed to TouchRecorder with the window's decor
 * view and the tag, then dispatched as usual. Recording doesn't change the returned result.
 */
package com.privetra.core;

import android.view.MotionEvent;
import android.view.Window;

public final class TouchInterceptCallback extends WindowCallbackDelegate {
    public final Window window;
    public final String tag;

    public TouchInterceptCallback(Window.Callback callback, Window window, String tag) {
        super(callback);
        this.window = window;
        this.tag = tag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        TouchRecorder.record(event, window.getDecorView(), tag);
        return super.dispatchTouchEvent(event);
    }
}
