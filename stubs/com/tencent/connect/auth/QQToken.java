package com.tencent.connect.auth;

/** Stand-in for the QQ SDK's token holder: app id, access token, its expiry and the open id. */
public final class QQToken {
    public final String appId;
    public String accessToken;
    public String expires;
    public String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
