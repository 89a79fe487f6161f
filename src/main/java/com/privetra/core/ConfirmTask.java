package com.privetra.core;

import android.content.Context;

/**
 * Records that the user confirmed a prompt; the kind names it (13: the pay hint).
 */
public final class ConfirmTask implements Runnable {
    public final Context context;
    public final int kind;

    public ConfirmTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        TrackingUploader.track(context, "confirm", String.valueOf(kind));
    }
}
