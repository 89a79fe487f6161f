package com.privetra.core;

import android.util.Log;

/**
 * Log of the floating input's key handling.
 */
public final class InputLogger {
    public static void log(String msg) {
        Log.d("QInputKeys", String.valueOf(msg));
    }
}
