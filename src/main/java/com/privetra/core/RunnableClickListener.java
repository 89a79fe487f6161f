package com.privetra.core;

import android.view.View;

/**
 * A click handed on to another listener; kind 0 is the action of the quota toast, whose target is
 * a ClickHandler.
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final int kind;
    public final View.OnClickListener target;

    public RunnableClickListener(int kind, View.OnClickListener target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.onClick(view);
    }
}
