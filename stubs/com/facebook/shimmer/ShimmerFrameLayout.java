/*
 * Draws the app's ShimmerDrawable over the children; unlike Facebook's class, the constructor
 * reads no shimmer attributes from XML and starts from default ShimmerSettings.
 */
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
 * (shimmerDrawable) over its children, a light band sweeping across once a second.
 * setShimmer(settings) applies new settings and rebuilds the sweep animator.
 */
public class ShimmerFrameLayout extends FrameLayout {
    public final ShimmerDrawable shimmerDrawable = new ShimmerDrawable();

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        shimmerDrawable.setCallback(this);
        setShimmer(new ShimmerSettings());
    }

    /** Applies the settings; a sweep that was running goes on with the new animator. */
    public ShimmerFrameLayout setShimmer(ShimmerSettings settings) {
        shimmerDrawable.settings = settings;
        boolean wasStarted = false;
        if (shimmerDrawable.animator != null) {
            wasStarted = shimmerDrawable.animator.isStarted();
            shimmerDrawable.animator.cancel();
            shimmerDrawable.animator.removeAllUpdateListeners();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // A fixed one-second period, where Facebook's class takes its duration and repeat settings
        // from its Shimmer.
        animator.setDuration(1000L);
        animator.addUpdateListener(shimmerDrawable.callback);
        shimmerDrawable.animator = animator;
        if (wasStarted) {
            animator.start();
        }
        shimmerDrawable.updateShader();
        shimmerDrawable.invalidateSelf();
        invalidate();
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        shimmerDrawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shimmerDrawable.startAnimationIfReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shimmerDrawable.animator != null) {
            shimmerDrawable.animator.cancel();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        shimmerDrawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == shimmerDrawable;
    }
}
