/*
 * Converts dp to pixels using the system density, read once at class load, rounded to the nearest
 * pixel.
 */
package com.privetra.core;

import android.content.res.Resources;

public abstract class DisplayUtils
{
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    public static int dpToPx(float f)
    {
        return Math.round(density * f);
    }
}
