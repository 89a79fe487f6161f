package com.privetra.core;

import android.util.Log;

import com.privetra.qinput.Sp;

/**
 * A call waiting on the client's pool. When it runs, the reply or failure is logged; the callback
 * is kept with the call (the trace upload's result needs no further handling).
 */
public final class QueuedCall implements Runnable {
    public final HttpCall call;
    public final Sp callback;

    public QueuedCall(HttpCall call, Sp callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpResponse response = call.execute();
            Log.d("QueuedCall", "upload " + call.request.url + " -> " + response.code);
        } catch (Throwable e) {
            Log.w("QueuedCall", "upload " + call.request.url + " failed", e);
        }
    }
}
