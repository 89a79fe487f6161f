package com.privetra.core;

import android.view.View;

/**
 * A click that runs a Runnable; kind 0 runs it at once, any other kind posts it on the view.
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final int kind;
    public final Runnable runnable;

    public RunnableClickListener(int kind, Runnable runnable) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                runnable.run();
                return;
            default:
                view.post(runnable);
                return;
        }
    }
}
