package com.privetra.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Watches the privacy text's scrolling. Each scroll goes to CallbackDispatcher.onScroll, which
 * opens a burst and reposts scrollChecker; the checker (WorkRunnable kind 2) closes the burst
 * once scrolling has paused and notes whether the text was read to its end.
 */
public final class ScrollTracker implements View.OnScrollChangeListener {
    public final NestedScrollView view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable scrollChecker = new WorkRunnable(this, null, null, null, 2);
    public final CallbackDispatcher listener = new CallbackDispatcher(11, this);
    public boolean scrollPending;
    public int scrollDelta;
    public long lastScrollTime;
    public boolean readToEnd;

    public ScrollTracker(NestedScrollView view) {
        this.view = view;
        view.setOnScrollChangeListener(this);
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        listener.onScroll(view, scrollY - oldScrollY);
    }
}
