package com.privetra.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A screen whose delayed work (postTask) runs on the main thread and is dropped with the screen.
 */
public abstract class AlphaActivity extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void postTask(int delayMs, Runnable task) {
        handler.postDelayed(task, delayMs);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
