package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK's token holder: the access token, its expiry time and the openid that
 * the app set; the session is valid while it holds a token and an openid and the token hasn't
 * expired.
 */
public final class QQToken {
    public String accessToken;
    public String openId;
    /** When the token expires, in ms since the epoch. */
    public long expiresAt;

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }
}
