package com.facebook.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.privetra.core.ShimmerDrawable;
import com.privetra.core.ShimmerSettings;

/**
 * Stand-in for Facebook's ShimmerFrameLayout: a FrameLayout that draws the app's ShimmerDrawable
 * (I_2) over its children, a light band sweeping across once a second. I(settings) (the renamed
 * setShimmer) applies new settings and rebuilds the sweep animator.
 */
public class ShimmerFrameLayout extends FrameLayout {
    public final ShimmerDrawable I_2 = new ShimmerDrawable();

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        I_2.setCallback(this);
        I(new ShimmerSettings());
    }

    /** Applies the settings; a sweep that was running goes on with the new animator. */
    public ShimmerFrameLayout I(ShimmerSettings settings) {
        I_2.settings = settings;
        boolean wasStarted = false;
        if (I_2.animator != null) {
            wasStarted = I_2.animator.isStarted();
            I_2.animator.cancel();
            I_2.animator.removeAllUpdateListeners();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000L);
        animator.addUpdateListener(I_2.callback);
        I_2.animator = animator;
        if (wasStarted) {
            animator.start();
        }
        I_2.updateShader();
        I_2.invalidateSelf();
        invalidate();
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        I_2.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        I_2.startAnimationIfReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (I_2.animator != null) {
            I_2.animator.cancel();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        I_2.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == I_2;
    }
}
