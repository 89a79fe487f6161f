package com.privetra.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and density, refreshed by update() at start and on configuration changes.
 * width/screenWidth and height/screenHeight hold the same values.
 */
public final class ScreenMetrics {
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static int screenWidth = width;
    public static int screenHeight = height;

    public static void update(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        width = screenWidth = dm.widthPixels;
        height = screenHeight = dm.heightPixels;
    }

    public static int dpToPx(int dp) {
        return (int) (dp * density + 0.5f);
    }
}
