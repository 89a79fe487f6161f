package com.privetra.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/**
 * Logging plus the dialog and overlay helpers that log what they do.
 */
public final class DebugLog {
    public static final String TAG = "QInput";

    /**
     * Shows the dialog (callers read its buttons right after), logging the tag.
     */
    public static void show(Dialog dialog, String tag) {
        Log.d(TAG, "show dialog " + tag);
        dialog.show();
    }

    /**
     * Tags the dialog in the log without showing it.
     */
    public static void mark(Dialog dialog, String tag) {
        Log.d(TAG, "dialog " + tag + ": " + dialog);
    }

    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
