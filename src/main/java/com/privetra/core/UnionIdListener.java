package com.privetra.core;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ SDK listener of a union-id query: the reply's "unionid" goes to the emitter ("" when the
 * reply has none or the query was cancelled), an SDK error goes to the emitter as an error.
 */
public final class UnionIdListener implements IUiListener {
    public final ResultEmitter emitter;

    public UnionIdListener(ResultEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onComplete(Object response) {
        String unionId = response instanceof JSONObject ? ((JSONObject) response).optString("unionid", "") : "";
        emitter.onNext(unionId);
    }

    @Override
    public void onError(UiError error) {
        emitter.onError(new Exception("union id: " + error));
    }

    @Override
    public void onCancel() {
        emitter.onNext("");
    }
}
