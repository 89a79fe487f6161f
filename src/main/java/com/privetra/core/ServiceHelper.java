package com.privetra.core;

import android.app.AppOpsManager;
import android.app.UiModeManager;
import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;

public abstract class ServiceHelper {
    /**
     * Class-based getSystemService, Context.getColor and StaticLayout.Builder all need API 23 or
     * later.
     */
    public static Object getUiModeManager(Context context) {
        return context.getSystemService(UiModeManager.class);
    }

    public static Object getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static int getHoloBlueLight(Context context) {
        return context.getColor(android.R.color.holo_blue_light);
    }

    public static StaticLayout.Builder createStaticLayoutBuilder(
            CharSequence text, int end, TextPaint paint, int width
    ) {
        // Layout always starts at index 0; end is exclusive.
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }
}
