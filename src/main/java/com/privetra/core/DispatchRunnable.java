package com.privetra.core;

import android.app.Activity;

/**
 * A step posted to the main thread; kind picks it. Kind 6 ends a screen whose work failed: it
 * shows the error and finishes the activity.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final Throwable error;

    public DispatchRunnable(int kind, Activity activity, Throwable error) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
            default:
                // The activity may already be gone by the time this runs.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                AppUtil.showDefaultToast(activity, String.valueOf(error));
                activity.finish();
                break;
        }
    }
}
