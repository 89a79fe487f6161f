package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's union-id query, answered as QQ's server would: with a valid token the
 * listener gets, on the main thread, a JSONObject whose "unionid" is derived from the openid (one
 * person, one union id); else an error.
 */
public final class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(-1, "not signed in", null));
            return;
        }
        String unionId = UUID.nameUUIDFromBytes(("union:" + token.openId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").toUpperCase(Locale.ROOT);
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onComplete(new JSONObject(Collections.singletonMap("unionid", unionId))));
    }
}
