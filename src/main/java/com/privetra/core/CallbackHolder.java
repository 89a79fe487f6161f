package com.privetra.core;

import android.content.Context;

/**
 * A request's callback and where it came from. When the request was not silent a loading screen
 * was started for it, which the reply or the error closes (StartupTask kind 4); delivered and
 * finished are one flag under the two names that its readers use, as context and owner are.
 */
public final class CallbackHolder {
    public final boolean delivered;
    public final boolean finished;
    public final Context context;
    public final Context owner;
    public final ResultCallback2 callback;

    public CallbackHolder(boolean silent, Context context, ResultCallback2 callback) {
        this.delivered = this.finished = silent;
        this.context = this.owner = context;
        this.callback = callback;
    }
}
