package com.privetra.core;

import android.graphics.Bitmap;

import com.privetra.picasso.Picasso;

import java.io.InputStream;

/**
 * What a BitmapLoader loaded for an ImageRequest: exactly one of a decoded bitmap or a stream to
 * decode, where it came from, and the EXIF orientation to apply (0 for none).
 */
public final class DecodedResult {
    public final Picasso.LoadedFrom loadedFrom;
    public final Bitmap bitmap;
    public final InputStream stream;
    public final int exifOrientation;

    public DecodedResult(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        this(checkNotNull(bitmap, "bitmap == null"), null, loadedFrom, 0);
    }

    public DecodedResult(InputStream stream, Picasso.LoadedFrom loadedFrom) {
        this(null, checkNotNull(stream, "stream == null"), loadedFrom, 0);
    }

    public DecodedResult(Bitmap bitmap, InputStream stream, Picasso.LoadedFrom loadedFrom, int exifOrientation) {
        if ((bitmap != null) == (stream != null)) {
            throw new AssertionError();
        }
        this.bitmap = bitmap;
        this.stream = stream;
        this.loadedFrom = checkNotNull(loadedFrom, "loadedFrom == null");
        this.exifOrientation = exifOrientation;
    }

    private static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
