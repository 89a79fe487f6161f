package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ SDK's entry point. QQ is never installed here and a login never succeeds:
 * login reports an error to the listener, and the session is never valid.
 */
public final class Tencent {
    public final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void setAccessToken(String accessToken, String expires) {
        token.accessToken = accessToken;
        token.expires = expires;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    /** Not signed in: a restored token is never confirmed by QQ, so no session counts. */
    public boolean isSessionValid() {
        return false;
    }

    public QQToken getQQToken() {
        return token;
    }

    /** QQ is not installed, so the listener gets an error and nobody is signed in. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
        }
        return -1;
    }

    public void logout(Context context) {
        token.accessToken = null;
        token.expires = null;
        token.openId = null;
    }

    public void releaseResource() {
    }
}
