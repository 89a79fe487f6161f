/*
 * Binds one holder's move to its ViewPropertyAnimator and to the ItemChangeAnimator that started
 * it. A cancel zeroes only the axes that actually moved. Android also runs the end callback after
 * a cancel; it detaches this listener, then has the owner end the holder, drop it from
 * moveAnimations and check whether everything is finished.
 */
package com.privetra.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends one move animation: a cancelled move puts the view back at translation 0; the holder then
 * counts as finished.
 */
public final class MoveAnimationListener extends AnimatorListenerAdapter {
    public final ItemChangeAnimator owner;
    public final BaseViewHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animation;

    public MoveAnimationListener(ItemChangeAnimator owner, BaseViewHolder holder, int deltaX, View view, int deltaY,
            ViewPropertyAnimator animation) {
        this.owner = owner;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animation = animation;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        if (deltaX != 0) {
            view.setTranslationX(0);
        }
        if (deltaY != 0) {
            view.setTranslationY(0);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A view's animator is reused for later animations, so without this those animations would
        // call back into this listener.
        animation.setListener(null);
        owner.endAnimation(holder);
        owner.moveAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }
}
