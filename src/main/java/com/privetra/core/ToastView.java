/*
 * Builds a toast-like view meant to be added to a WindowManager: a horizontal LinearLayout
 * inflated from a layout resource, with its text width capped against the screen width. The window
 * LayoutParams are built once in the constructor and kept in layoutParams. removeFromWindow takes
 * the view off both its parent and the given window manager.
 */
package com.privetra.core;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ToastView extends LinearLayout {
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final TimedHandler handler = new TimedHandler(Looper.getMainLooper());
    public int duration;
    public WindowManager.LayoutParams layoutParams;
    public ToastListener listener;
    /** The pending show; a new show clears the handler's queue first when one was posted. */
    public ToastShowTask showTask;

    public ToastView(Activity activity) {
        super(activity);
        LayoutInflater.from(activity)
                .inflate(2131492899, this, true);
        TextView textView = (TextView)this.findViewById(2131296434);
        int toastWidth = ScreenMetrics.screenWidth;
        // For example, if the screen is 1080 px wide and dpToPx(180) returns 540, the text can be
        // at most 540 px wide.
        toastWidth -= ScreenMetrics.dpToPx(180);
        textView.setMaxWidth(toastWidth);
        this.setOrientation(0);
        this.layoutParams = this.getLayoutLp();
    }

    private final WindowManager.LayoutParams getLayoutLp() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.format = -3;
        params.windowAnimations = android.R.style.Animation_Toast;
        // TYPE_APPLICATION_ATTACHED_DIALOG
        params.type = 1003;
        params.setTitle("Toast");
        params.flags = 393440;

        return params;
    }

    public final void removeFromWindow(WindowManager wm) {
        // A view that is not attached is left alone.
        if (!this.isAttachedToWindow())    return;
        if (getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) this.getParent();
            group.removeView(this);
        }
        // A null window manager skips removal from the window.
        if (wm != null) {
            wm.removeViewImmediate(this);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
}
