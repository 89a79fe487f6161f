package com.privetra.core;

import android.content.Context;

/**
 * The link colour read the API 23 way (Context.getColor); callers below API 23 read the same
 * colour through Resources.getColor themselves.
 */
public final class ColorCompat {
    public static int getColor(Context context) {
        return context.getColor(android.R.color.holo_blue_light);
    }
}
