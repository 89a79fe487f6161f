package com.privetra.core;

import android.view.MotionEvent;
import android.view.View;

import com.privetra.nettool.WebViewActivity;

/**
 * Follows the finger on the page. A press while the page is still scrolling (a fling under way)
 * ends that scroll at once, so it is classified now instead of by the 60 ms scroll-end check.
 * The pressed pointer is kept until the scroll it starts is classified.
 */
public final class WebTouchListener implements View.OnTouchListener {
    public final WebViewActivity activity;

    public WebTouchListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (activity.scrolling) {
                    activity.uiHandler.removeCallbacks(activity.hideProgressTask);
                    activity.recordScroll(true);
                }
                activity.activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap that scrolled nothing leaves no scroll to classify.
                if (!activity.scrolling) {
                    activity.activePointerId = -1;
                }
                break;
            default:
                break;
        }
        // The page still handles the touch.
        return false;
    }
}
