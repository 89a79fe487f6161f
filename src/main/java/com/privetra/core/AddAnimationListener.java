/*
 * Fade-in listener for one added item in ItemChangeAnimator. When the fade ends, it detaches
 * itself, lets the owner finish the holder, drops the holder from addAnimations and asks the owner
 * to report once nothing remains.
 */
package com.privetra.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends one add animation: a cancelled fade-in leaves the view fully shown; the holder then counts
 * as finished.
 */
public final class AddAnimationListener extends AnimatorListenerAdapter {
    public final ItemChangeAnimator owner;
    public final BaseViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animation;

    public AddAnimationListener(ItemChangeAnimator owner, BaseViewHolder holder, View view, ViewPropertyAnimator animation) {
        this.owner = owner;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // A cancel is followed by onAnimationEnd, so cleanup still runs.
        view.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        animation.setListener(null);
        owner.endAnimation(holder);
        // Removed before the check so the owner sees this holder as done.
        owner.addAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }
}
