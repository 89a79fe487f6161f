/*
 * Routes float updates from a ValueAnimator to one of three targets, chosen by kind. Kind 0 stores
 * the value as an EyelidView's progress and redraws it. Kind 1 stores it on a ProgressAnimation,
 * redraws that animation's host view and, when the animation is not looping, cancels the animator
 * once the value reaches either end. Any other kind only stores the value as a PulseAnimation's
 * fraction and does not redraw. Each branch casts getAnimatedValue() to float, so the animator
 * must produce Float values.
 */
package com.privetra.core;

import android.animation.ValueAnimator;

import com.privetra.w.catloading.EyelidView;

/**
 * 实现ValueAnimator的更新监听
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int kind;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) { //这里执行的是你动画效果的执行
        // Kind is fixed at construction, so each handler instance always takes the same branch and
        // always expects the same target type.
        switch (kind) {
            case 0:
                EyelidView eyelidView = (EyelidView) target;
                //获取当前的动画的值
                eyelidView.progress = (float) animation.getAnimatedValue();
                //此方法会执行onDraw()方法
                eyelidView.invalidate();
                break;
            case 1: {
                ProgressAnimation eventHandler = (ProgressAnimation) target;

                eventHandler.progress = (float) animation.getAnimatedValue();
                eventHandler.host.invalidate();

                ProgressAnimation state = (PulseAnimation) eventHandler;
                boolean terminationCondition = false;

                if (!state.looping) {
                    float progress = state.progress;
                    // Both ends count as finished because a reversed animation ends near 0. For
                    // example, 0.9995 is at least 0.999, so the animator is cancelled and the
                    // animation is marked finished, while 0.5 keeps it running.
                    terminationCondition = (progress <= 0.001f || progress >= 0.999f);
                }

                //动画接近开始或结束时停止
                if (terminationCondition) {
                    eventHandler.animator.cancel();
                    eventHandler.finished = true;
                }
                break;
            }
            default: {
                PulseAnimation pulseAnimation = (PulseAnimation) target;
                pulseAnimation.fraction = (float) animation.getAnimatedValue();
                break;
            }

        }

    }

    public AnimatorUpdateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
