package com.privetra.core;

import android.content.Context;
import android.os.Vibrator;

/**
 * A short haptic tick: vibrates for the given number of milliseconds.
 */
public final class TimedAction {
    public static void run(int millis) {
        Vibrator vibrator = (Vibrator) AppContext.context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }
}
