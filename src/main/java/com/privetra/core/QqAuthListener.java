package com.privetra.core;

import android.content.Context;

import com.privetra.account.entity.SourceType;
import com.privetra.account.entity.UserEntity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ SDK listener of the sign-in: on success the token and open id go into the SDK session and a
 * QQ user, whose union id is then queried (LoginCallback.subscribe) into the QqLoginCallback.
 */
public final class QqAuthListener implements IUiListener {
    public final QqLoginProvider provider;
    public final Context context;
    public final Tencent tencent;
    public final QqLoginCallback callback;

    public QqAuthListener(QqLoginProvider provider, Context context, Tencent tencent, QqLoginCallback callback) {
        this.provider = provider;
        this.context = context;
        this.tencent = tencent;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object response) {
        if (!(response instanceof JSONObject)) {
            callback.onError(new Exception("qq login: empty reply"));
            return;
        }
        JSONObject json = (JSONObject) response;
        String token = json.optString("access_token", null);
        String expires = json.optString("expires_in", null);
        String openId = json.optString("openid", null);
        tencent.setAccessToken(token, expires);
        tencent.setOpenId(openId);
        callback.user = new UserEntity(openId, token, expires).setSource(SourceType.QQ);
        // subscribe reads no type; it reads the provider's session and the context.
        new LoginCallback(11, new QqLoginHelper(provider), context).subscribe(callback);
    }

    @Override
    public void onError(UiError error) {
        callback.onError(new Exception("qq login: " + error));
    }

    @Override
    public void onCancel() {
        callback.onError(new Exception("qq login cancelled"));
    }
}
