package com.privetra.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen whose delayed work (postTask) runs on the main thread and is dropped with the screen.
 * An AppCompatActivity, as the settings listeners take the settings screen.
 */
public abstract class AlphaActivity extends AppCompatActivity {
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
