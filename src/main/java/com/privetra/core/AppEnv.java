package com.privetra.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

/**
 * Environment statics. It extends AppContext, so AppEnv.context is the same field as
 * AppContext.context.
 */
public final class AppEnv extends AppContext {
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void log(String msg) {
        Log.d("QInput", String.valueOf(msg));
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    private static boolean packageIs(String prefix) {
        return context != null && context.getPackageName().startsWith(prefix);
    }

    public static boolean isStampApp() {
        return packageIs("com.privetra.stamp");
    }

    public static boolean isColorsApp() {
        return packageIs("com.privetra.colors");
    }

    public static boolean isQInputApp() {
        return packageIs("com.privetra.qinput");
    }

    public static boolean isFuiApp() {
        return packageIs("com.privetra.fui");
    }

    /**
     * Empty ids, "unknown" and ids made of zeros only (what devices report when no id is allowed)
     * are invalid.
     */
    public static boolean isInvalidDeviceId(String id) {
        if (TextUtils.isEmpty(id) || "unknown".equalsIgnoreCase(id) || "null".equalsIgnoreCase(id)) {
            return true;
        }
        return id.replace("0", "").replace("-", "").isEmpty();
    }

    public static String getDeviceId(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The app's decoder of hidden strings is missing: this decodes nothing and returns what it was
     * given.
     */
    public static String decrypt(String s) {
        return s;
    }
}
