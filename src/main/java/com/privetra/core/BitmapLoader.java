/*
 * Base for image loaders: subclasses say whether they can decode an ImageRequest and load it, and
 * two static helpers prepare BitmapFactory.Options. createOptions turns on inJustDecodeBounds when
 * the request has a size, so a decode with those options reads only the dimensions.
 * calculateInSampleSize then sets the sample factor and turns inJustDecodeBounds off, so the same
 * options object can decode pixels.
 */
package com.privetra.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;

public abstract class BitmapLoader {

    /**
     * The factor stays 1 unless the source is larger than the request on some side, and a
     * requested side of zero is ignored. For 4000x3000 into 1000x1000 the ratios are 4 and 3: min
     * gives 3, and centerInside's max gives 4. Ratios are floored, not rounded to a power of two.
     */
    public static void calculateInSampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options, ImageRequest request) {
        int inSample = 1;

        if (height > reqHeight || width > reqWidth) {
            if (reqHeight == 0) {
                inSample = (int) Math.floor((float) width / (float) reqWidth);
            } else if (reqWidth == 0) {
                inSample = (int) Math.floor((float) height / (float) reqHeight);
            } else {
                final int heightRatio = (int) Math.floor((float) height / (float) reqHeight);
                final int widthRatio = (int) Math.floor((float) width / (float) reqWidth);
                inSample = request.centerInside ? Math.max(heightRatio, widthRatio) : Math.min(heightRatio, widthRatio);
            }

        }

        options.inSampleSize = inSample;
        options.inJustDecodeBounds = false;
    }

    public static BitmapFactory.Options createOptions(ImageRequest request) {
        BitmapFactory.Options decodeOptions;
        boolean justBounds = request.hasSize();
        Bitmap.Config config = request.config;
        boolean hasConfig = config != null;
        boolean hasInBitmap = request.purgeable;
        if (justBounds || hasConfig || hasInBitmap) {

            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inJustDecodeBounds = justBounds;
            decodeOptions.inInputShareable = hasInBitmap;
            decodeOptions.inPurgeable = hasInBitmap;
            if (hasConfig) {
                decodeOptions.inPreferredConfig = config;
            }
        } else {
           // Null when the request has no size, no config and no purgeable flag.
           decodeOptions = null;
        }
         return decodeOptions;
    }

    public abstract DecodedResult load(ImageRequest request) throws IOException;

    public abstract boolean canDecode(ImageRequest request);

    public int getRetryCount() {
        return 0;
    }

    public boolean isNetworkAllowed(NetworkInfo networkInfo) {
        return false;
    }
}
