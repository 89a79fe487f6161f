/*
 * Serves two uses, chosen by the constructor through kind. For an AnimationSequence (kind 0),
 * onStart notifies the listener only once per run. onAnimationEnd counts finished animations, and
 * when the count reaches the number of animations it notifies onEnd, resets its state and marks
 * the sequence as not running. For a ViewAnimation (kind 1), onStart shows the view.
 * onAnimationEnd sets the view's visibility to the stored value, unless onAnimationStart has run
 * first. The delay field serves as the end counter in the first use and as that visibility value
 * in the second.
 */
package com.privetra.core;

import android.view.View;

public final class SequenceCallback extends AnimationTask {
    public final Object target;
    public final int kind;

    public boolean finished = false;
    public int delay;

    @Override
    public final void onStart() {
        switch (kind) {
            case 0: {
                AnimationSequence holder = (AnimationSequence) target;
                if (!finished) {
                    // Stays true until the last animation of the run ends, so further starts in
                    // the same run do not notify again.
                    finished = true;
                    AnimationCallback listener = holder.listener;
                    if (listener != null) {
                        listener.onStart();
                    }
                }
                break;
            }
            default:
                ((ViewAnimation) target).view.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public final void onAnimationStart(View animation) {
        switch (kind) {
            case 1:
                // Once set, onAnimationEnd no longer changes the view's visibility.
                finished = true;
        }
    }

    @Override
    public final void onAnimationEnd() {
        switch (kind) {
            case 0: {
                // For example, with 3 animations, the third end brings the count to 3 and triggers
                // onEnd; the first two only count.
                int num = ++delay; //自己增加一个

                AnimationSequence holder = (AnimationSequence) target;
                //判断完成的个数是否已经动画总数的个数
                if (num == holder.animations.size()) {
                    AnimationCallback listener = holder.listener;
                    if (listener != null) {
                        listener.onEnd();
                    }
                    delay = 0;
                    finished = false;
                    holder.running = false;
                }
                break;
            }
            default: {
                if (!finished) {
                    ViewAnimation animation = ((ViewAnimation) target);
                    //恢复视图
                    animation.view.setVisibility(delay);
                }
                break;
            }
        }
    }

    public SequenceCallback(ViewAnimation animation, int delay) {
        super();
        this.kind = 1;
        this.target = animation;
        this.delay = delay;
    }

    public SequenceCallback(AnimationSequence holder) {
        super();
        this.kind = 0;
        this.target = holder;
        this.delay = 0;
    }
}
