package com.privetra.core;

/**
 * Error and message callback; kind tells the users apart. 13 and 14 are PayActivity's product
 * fetch, 15 PayActionTask's, 18 the shared default, 19 and 20 the app's AnimationTask callback,
 * 22 the floating input's typing. Errors show as an error toast, except for the silent 15 and 18.
 */
public final class Callback implements MessageCallback, ErrorCallback {
    public final int kind;

    public Callback(int kind) {
        this.kind = kind;
    }

    public void onError(String msg) {
        DebugLog.log("callback " + kind + " error: " + msg);
        if (kind != 15 && kind != 18) {
            AppUtil.showErrorToast(msg);
        }
    }

    @Override
    public void onError(Throwable t) {
        onError(t == null ? null : t.getMessage());
    }

    @Override
    public void deliver(String content) {
        DebugLog.log("callback " + kind + ": " + content);
    }
}
