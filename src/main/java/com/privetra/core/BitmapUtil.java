/*
 * Turns a bitmap into a circular image with a drop shadow, in two stages. First it crops the
 * centred square of the input and draws it through a BitmapShader as a circle. Then it draws that
 * circle, scaled to 93 percent, onto a canvas padded by the whole-number display density on each
 * side, over a white oval painted with a grey shadow layer. Intermediate bitmaps go to
 * BitmapRecycler.recycle once they are no longer read. On the normal path the input is passed
 * there too, so callers should not use it afterwards.
 */
package com.privetra.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

public final class BitmapUtil {

    /**
     * 圆形阴影
     */
    public static Bitmap createCircleShadowBitmap(Bitmap originBmp) {
        int recyclerState = BitmapRecycler.state;
        Bitmap outBmp;
        if (!(originBmp != null && !originBmp.isRecycled() && originBmp.getWidth() > 0 && originBmp.getHeight() > 0)) {
            outBmp = originBmp;
        } else {
            // Centre crop: for a 200x120 input, minSide is 120, x is (200-120)/2 = 40 and y is 0,
            // so columns 40 to 159 are kept.
            int minSide = Math.min(originBmp.getWidth(), originBmp.getHeight());
            int x = (originBmp.getWidth() - minSide) / 2;
            int y = (originBmp.getHeight() - minSide) / 2;

            Bitmap bitmap = Bitmap.createBitmap(originBmp, x, y, minSide, minSide);
            if (bitmap != originBmp) {
                BitmapRecycler.recycle(originBmp);
            }

            // A bitmap can report a null config; ARGB_8888 is used then, so the area outside the
            // circle keeps an alpha channel.
            Bitmap.Config config = originBmp.getConfig() == null ? Bitmap.Config.ARGB_8888 : originBmp.getConfig();
            outBmp = Bitmap.createBitmap(minSide, minSide, config);
            Canvas canvas = new Canvas(outBmp);
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            // The circle touches all four edges of the square, so only the corners of the new
            // bitmap stay transparent.
            float radius = minSide / 2.0f;
            canvas.drawCircle(radius, radius, radius, paint);

            if (bitmap != originBmp) {
                BitmapRecycler.recycle(bitmap);
            }
        }
        if (originBmp != outBmp) {
            BitmapRecycler.recycle(originBmp);
        }

        if (outBmp == null) {
            return null;
        }
        int shadowWidth = outBmp.getWidth();
        int shadowHeight = outBmp.getHeight();
        Path path = new Path();
        path.addOval(new RectF(0f, 0f, shadowWidth, shadowHeight), Path.Direction.CW);
        PointF center = new PointF(shadowWidth / 2f, shadowHeight / 2f);

        BitmapResult result;
        // A circle narrower or shorter than 2 px skips the shadow and is returned as it is.
        if (center.x < 1 || center.y < 1) {
            result = new BitmapResult(outBmp.hashCode(), outBmp);
        } else {
            RectF oval = new RectF();
            path.computeBounds(oval, true);
            if (oval.height() < 1 || oval.width() < 1) {
                result = new BitmapResult(outBmp.hashCode(), outBmp);
            } else {
                // The density is cut to an int, e.g. 2 on a 2.75 density screen. That one number
                // is the shadow blur radius, the padding on each side and the canvas offset.
                int size = (int) Resources.getSystem().getDisplayMetrics().density;
                int left = outBmp.getWidth() + size * 2;
                int top = outBmp.getHeight() + size * 2;
                Bitmap target = Bitmap.createBitmap(left, top, outBmp.getConfig());
                Canvas canvas2 = new Canvas(target);
                Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                shadowPaint.setShadowLayer(size, 1f, 1f, Color.parseColor("#888888"));
                shadowPaint.setColor(Color.WHITE);
                shadowPaint.setFilterBitmap(true);
                Matrix matrix = new Matrix();
                float scaleValue = 0.93f;
                matrix.postScale(scaleValue, scaleValue);
                // Shifts the scaled image by 7 percent of the half size so it stays centred in the
                // oval: for a 120 px circle, oval.left is 0 and center.x is 60, giving 4.2 px,
                // which matches (120 - 111.6) / 2.
                float valueX = 0.06999999f * Math.abs(oval.left - center.x);
                float valueY = 0.06999999f * Math.abs(oval.top - center.y);
                float offsetX = size;
                float offsetY = size;
                matrix.postTranslate(valueX, valueY);
                canvas2.translate(offsetX, offsetY);
                canvas2.drawPath(path, shadowPaint);
                canvas2.drawBitmap(outBmp, matrix, shadowPaint);

                result = new BitmapResult(outBmp.hashCode(), target);
            }
        }

        Bitmap bmp = (Bitmap) result.bitmap;
        if (bmp != outBmp) {
            BitmapRecycler.recycle(outBmp);
        }
        return bmp;
    }
}
