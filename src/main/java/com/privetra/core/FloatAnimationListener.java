package com.privetra.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.privetra.money.setting.BaseSettingActivity;

/** When one drift of the view ends, the next one starts. */
public final class FloatAnimationListener extends AnimatorListenerAdapter {
    public final View view;

    public FloatAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        BaseSettingActivity.animateFloating(view);
    }
}
