/*
 * Draws each frame from the single phase value held by LoadingAnimation, turning it into the angle
 * of a mouth at the left edge and the offset of a row of dots to its right.
 */
package com.privetra.w.eatanimate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.privetra.core.LoadingAnimation;

/**
 * Loading view: a mouth that opens and closes while dots slide into it. A click toggles it
 * (PsdClickListener).
 */
public final class PsdLoadingView extends View {
    public final LoadingAnimation animation = new LoadingAnimation(this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public PsdLoadingView(Context context) {
        this(context, null);
    }

    public PsdLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFB300"));
    }

    public final void startAnimation() {
        animation.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        if (h <= 0 || w <= 0) {
            return;
        }
        float r = h / 2f;
        float phase = animation.phase;
        // The mouth is widest (90 degrees) at phase 0 and 0.5, closed at 0.25 and 0.75.
        float mouth = 45f * Math.abs((float) Math.cos(phase * 2 * Math.PI));
        oval.set(0, 0, h, h);
        // The h by h square puts the mouth at the left edge. The pie slice starts mouth degrees
        // below the right-pointing axis and sweeps the rest, so at phase 0 it runs from 45 to 315
        // degrees, leaving a 90-degree opening.
        canvas.drawArc(oval, mouth, 360f - 2 * mouth, true, paint);
        float gap = r * 1.5f;
        float shift = phase * gap;
        // Dots have a radius of r/4 and sit 1.5r apart. With h 40, r is 20 and the gap 30, so at
        // phase 0 the dots are at x 70, 100 and onward, shifting left as phase grows.
        for (float x = h + gap - shift; x < w; x += gap) {
            canvas.drawCircle(x, r, r / 4f, paint);
        }
    }
}
