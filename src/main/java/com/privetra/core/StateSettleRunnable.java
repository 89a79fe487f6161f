package com.privetra.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a bottom sheet settling on the view's animation frames and sets targetState once the drag
 * helper is done (material's BottomSheetBehavior.SettleRunnable). kind tells the callers apart
 * (1: a drag release); every kind settles the same way.
 */
public final class StateSettleRunnable implements Runnable {
    public final BottomSheetBehavior<?> behavior;
    public final View view;
    public final int targetState;
    public final int kind;

    public StateSettleRunnable(BottomSheetBehavior<?> behavior, View view, int targetState, int kind) {
        this.behavior = behavior;
        this.view = view;
        this.targetState = targetState;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (behavior.viewDragHelper != null && behavior.viewDragHelper.continueSettling()) {
            view.postOnAnimation(this);
        } else {
            behavior.setStateInternal(targetState);
        }
    }
}
