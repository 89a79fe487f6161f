package com.privetra.core;

import android.graphics.Bitmap;

/** Frees bitmaps that are no longer drawn. state counts the bitmaps recycled so far. */
public final class BitmapRecycler {
    public static int state;

    /** A null or already recycled bitmap is left alone. */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            state++;
        }
    }
}
