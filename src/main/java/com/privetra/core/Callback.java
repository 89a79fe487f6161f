package com.privetra.core;

/**
 * Error and message callback; kind tells the users apart. 13 and 14 are PayActivity's product
 * fetch, 15 PayActionTask's, 18 the shared default, 19 and 20 the app's AnimationTask callback,
 * 22 the floating input's typing. Errors show as an error toast, except for the silent 15 and 18.
 * As a Mapper, kind 0 is a step of the WeChat sign-in chain: it puts the signed-in user to the app's
 * server ("user/puts") on the chain's worker thread and hands on the reply text.
 */
public final class Callback implements MessageCallback, ErrorCallback, Mapper {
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
    public Object apply(Object user) throws Throwable {
        if (kind != 0) {
            throw new IllegalStateException("Callback " + kind + " is no chain step");
        }
        return NetClient.execute(ApiHolder.client.getUserPutsUrl(), ((com.privetra.account.entity.UserEntity) user).forServerUser());
    }

    @Override
    public void deliver(String content) {
        DebugLog.log("callback " + kind + ": " + content);
    }
}
