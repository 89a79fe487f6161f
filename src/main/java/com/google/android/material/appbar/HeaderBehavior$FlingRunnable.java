package com.google.android.material.appbar;

import android.app.Activity;
import android.webkit.SslErrorHandler;

import com.alipay.sdk.m.b0.d;

/**
 * A Runnable whose kind picks the job. Kind 2: the H5 cashier page hit an SSL error; the load is
 * cancelled (an untrusted certificate is never accepted) and the page is closed.
 */
public final class HeaderBehavior$FlingRunnable implements Runnable {
    public final d controller;
    public final Activity activity;
    public final SslErrorHandler handler;
    public final int kind;

    public HeaderBehavior$FlingRunnable(d controller, Activity activity, SslErrorHandler handler, int kind) {
        this.controller = controller;
        this.activity = activity;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            handler.cancel();
            controller.Il(false);
        }
    }
}
