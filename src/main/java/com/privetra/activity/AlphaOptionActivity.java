package com.privetra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.privetra.core.EventDispatcher;

/**
 * Base of the pay page: a see-through page drawn over the one below it with the background
 * that getBackgroundRes() names, fading in; runDelayed posts work that ends with the page. While
 * the page lives, its @EventSubscriber methods get the events of the app's bus.
 */
public abstract class AlphaOptionActivity extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The page background drawable; 0 keeps the theme's. */
    public int getBackgroundRes() {
        return 0;
    }

    /** Called when a payment has failed. */
    public void onPayFailed() {
    }

    public void runDelayed(int delayMs, Runnable task) {
        handler.postDelayed(task, delayMs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int background = getBackgroundRes();
        if (background != 0) {
            getWindow().setBackgroundDrawableResource(background);
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        EventDispatcher.getInstance().register(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        EventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }
}
