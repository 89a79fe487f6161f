/*
 * Wraps new Font.Builder(res, id) for a font resource id; the returned builder still needs build()
 * to make a Font.
 */
package com.privetra.core;

import android.content.res.Resources;
import android.graphics.fonts.Font;

public abstract class FontUtil {
    public static Font.Builder createFontBuilder(Resources res, int id) {
        return new Font.Builder(res, id);
    }
}
