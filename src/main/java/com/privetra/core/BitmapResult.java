package com.privetra.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Two roles under one name. Built with a Context it is a dialog builder: fill params (an
 * AlertParams, also read as DialogParams), then create(). Built with (id, bitmap) it is the
 * result of BitmapUtil's shadow step.
 */
public final class BitmapResult {
    public final Object params;
    public final Object bitmap;
    public final int id;

    public BitmapResult(Context context) {
        this.params = new DialogParams(context);
        this.bitmap = null;
        this.id = 0;
    }

    public BitmapResult(int id, Bitmap bitmap) {
        this.params = null;
        this.bitmap = bitmap;
        this.id = id;
    }

    public final AppDialog create() {
        return new AppDialog((AlertParams) params);
    }
}
