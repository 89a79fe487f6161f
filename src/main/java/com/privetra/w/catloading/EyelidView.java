package com.privetra.w.catloading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.privetra.core.AnimatorUpdateHandler;

/**
 * One eye of the loading cat; progress (0 open, 1 shut) is how far the lid has come down. The
 * animator blinks it once; CatLoadingDialog restarts it on every turn.
 */
public final class EyelidView extends View {
    public final Paint eyePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint lidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f, 0f);
    public float progress;

    public EyelidView(Context context) {
        super(context);
        eyePaint.setColor(Color.WHITE);
        lidPaint.setColor(Color.parseColor("#333333"));
        animator.setDuration(600);
        animator.addUpdateListener(new AnimatorUpdateHandler(0, this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        canvas.drawOval(0, 0, w, h, eyePaint);
        canvas.drawRect(0, 0, w, h * progress, lidPaint);
    }
}
