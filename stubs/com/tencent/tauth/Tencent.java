package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ SDK's entry point. QQ is never installed here and a login never succeeds:
 * login reports an error to the listener, and the session is never valid.
 */
public final class Tencent {
    public final QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void setAccessToken(String accessToken, String expires) {
    }

    public void setOpenId(String openId) {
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
    }

    public void releaseResource() {
    }
}
