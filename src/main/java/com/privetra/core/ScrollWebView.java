/*
 * WebView that reports scrolling to a WebViewActivity through its listener. The first scroll step
 * of a burst records the starting Y and the time. Each step reposts the activity's
 * hideProgressTask to run 60 ms later, so the task fires only once scroll changes have stopped for
 * that long.
 */
package com.privetra.core;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import com.privetra.nettool.WebViewActivity;

public final class ScrollWebView extends WebView {

    public ScrollListener scrollListener;

    @Override
    public final void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);
        ScrollListener listener = this.scrollListener;
        if (listener != null) {
            // The listener must be a CallbackDispatcher whose target is a WebViewActivity, otherwise
            // this cast throws.
            WebViewActivity activity = (WebViewActivity) ((CallbackDispatcher) listener).target;
            // The start values are written only while scrolling is false, so later steps in the
            // same burst keep the first ones.
            if (!activity.scrolling) {
                activity.scrolling = true;
                activity.lastScrollY = oldY;
                activity.lastScrollTime = System.currentTimeMillis();
            }
            // restart the delayed check on every scroll step
            Handler handler = activity.uiHandler;
            Runnable scrollEndCheck = activity.hideProgressTask;
            handler.removeCallbacks(scrollEndCheck);
            handler.postDelayed(scrollEndCheck, 60L);
        }

    }

    /**
     * A null listener turns off the forwarding, and the base scroll handling still runs.
     */
    public void setCustomScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public ScrollWebView(Context context) {
        super(context);
    }
}
