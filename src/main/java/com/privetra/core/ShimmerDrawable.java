/*
 * Draws a gradient band that sweeps across the drawable's bounds as an animator advances. A bounds
 * change rebuilds the shader from settings and starts the animator once settings are enabled and a
 * callback is set. draw then rotates the shader by the settings angle and translates it by an
 * amount interpolated from the animated fraction. animator and settings are assigned from outside,
 * and a shader exists only after updateShader ran with settings present.
 */
package com.privetra.core;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {
    public ValueAnimator animator;
    public ShimmerSettings settings;

    public final DrawableInvalidator callback = new DrawableInvalidator(this);
    public final Paint paint = new Paint();
    public final Rect bounds = new Rect();
    public final Matrix matrix = new Matrix();

    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    public void startAnimationIfReady() {
        // Does nothing without an animator or when it has already started, so repeated bounds
        // changes don't restart the sweep.
        if (animator == null || animator.isStarted()) {
            return;
        }

        ShimmerSettings settings = this.settings;
        // Starts only with enabled settings and a callback set, so a detached drawable does not
        // animate.
        if (settings != null && settings.enabled && getCallback() != null) {
            animator.start();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (settings == null || paint.getShader() == null) {
            return;
        }

        // The travel distance is widened by the tilt. Width 100, height 50 and angle 45 give tan
        // 1, so translateWidth is 100 + 50 = 150, and direction 2 moves the band from -150 to 150.
        float tiltTan = (float) Math.tan(Math.toRadians(settings.angle));
        float translateHeight = bounds.height() + tiltTan * bounds.width();
        float translateWidth = bounds.width() + tiltTan * bounds.height();
        // Without an animator the band stays at fraction 0, its start position.
        float rawProgress = animator != null ? animator.getAnimatedFraction() : 0f;

        float dx = 0f, dy = 0f;
        // Each direction moves the band along one axis only, and any unlisted direction behaves as
        // right to left.
        switch (settings.direction) {
            case 2: // left to right
                dx = InterpolationUtil.interpolate(-translateWidth, translateWidth, rawProgress, translateWidth);
                break;
            default: // right to left
                dx = InterpolationUtil.interpolate(translateWidth, -translateWidth, rawProgress, -translateWidth);
                break;
            case 3: // top to bottom
                dy = InterpolationUtil.interpolate(-translateHeight, translateHeight, rawProgress, translateHeight);
                break;
            case 1: // bottom to top
                dy = InterpolationUtil.interpolate(translateHeight, -translateHeight, rawProgress, -translateHeight);
                break;
        }

        matrix.reset();
        // Rotates about the center of the bounds, and postTranslate applies the sweep offset after
        // that rotation.
        matrix.setRotate(settings.angle, bounds.width() / 2f, bounds.height() / 2f);
        matrix.postTranslate(dx, dy);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(bounds, paint);
    }

    public void updateShader() {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Empty bounds leave the previous shader in place.
        if (width == 0 || height == 0) {
            return;
        }
        ShimmerSettings settings = this.settings;
        if (settings == null) {
            return;
        }

        // A positive fixed size wins over the fraction. Width 0 with widthFraction 0.5 on 300 px
        // bounds gives 150.
        final int sizeX = settings.width > 0 ? settings.width : Math.round(settings.widthFraction * width);
        final int sizeY = settings.height > 0 ? settings.height : Math.round(settings.heightFraction * height);

        Shader shader;
        if (settings.shape != 1) {
            // directions 1 and 3 run vertically
            boolean vertical = settings.direction == 1 || settings.direction == 3;
            // A vertical gradient runs along y only, and a horizontal one along x only.
            int endX = vertical ? 0 : sizeX;
            int endY = vertical ? sizeY : 0;
            shader = new LinearGradient(0, 0, endX, endY, settings.colors, settings.colorPositions, Shader.TileMode.CLAMP);
        } else {
            // The radius is the larger side divided by the square root of 2, so sizes 100 and 60
            // give about 70.7.
            shader = new RadialGradient(sizeX / 2f, sizeY / 2f, (float) (Math.max(sizeX, sizeY) / Math.sqrt(2)),
                    settings.colors, settings.colorPositions, Shader.TileMode.CLAMP);
        }
        paint.setShader(shader);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        int width = bounds.width();
        int height = bounds.height();

        // Keeps only the size, with the origin at 0,0. draw uses this rectangle both to draw and
        // to find the rotation center.
        this.bounds.set(0, 0, width, height);

        updateShader();
        startAnimationIfReady();
    }

    @Override public int getOpacity() {
        ShimmerSettings settings = this.settings;
        // Reports TRANSLUCENT when settings allow see-through pixels and OPAQUE otherwise,
        // including when there are no settings.
        return settings != null && (settings.translucent || settings.transparentBackground) ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override public void setAlpha(int alpha) {
    }

    @Override public void setColorFilter(ColorFilter colorFilter) {
    }
}
