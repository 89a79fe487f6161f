package com.privetra.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A bitmap drawn at the density of the given Resources (ValidImageView wraps its bitmaps in it). */
public class BitmapResourceDrawable extends BitmapDrawable {
    public BitmapResourceDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
