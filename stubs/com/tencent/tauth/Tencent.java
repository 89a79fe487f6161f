package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's entry point. It answers by what the phone has: QQ is installed when
 * the package manager knows com.tencent.mobileqq or com.tencent.qqlite. Then login plays QQ with
 * a person who approves: the listener gets, on the main thread, a fresh access token, its
 * expires_in (seconds) and the person's openid (derived from the app id, the same each time).
 * Without QQ, login reports an error. The session is the QQToken that setAccessToken and setOpenId
 * fill: valid until the token expires, ended by logout.
 */
public final class Tencent {
    /** Seconds that a token QQ hands out stays valid (90 days). */
    private static final long EXPIRES_IN = 90L * 24 * 60 * 60;

    public final QQToken token = new QQToken();
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** The token and its lifetime in seconds from now, as QQ's login reply gives them. */
    public void setAccessToken(String accessToken, String expires) {
        token.accessToken = accessToken;
        token.expiresAt = System.currentTimeMillis() + Long.parseLong(expires) * 1000;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public boolean isQQInstalled(Context context) {
        for (String name : new String[] {"com.tencent.mobileqq", "com.tencent.qqlite"}) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException absent) {
                // not this one
            }
        }
        return false;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    /** QQ installed: the person approves and QQ's reply comes back; else the listener gets an error. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (!isQQInstalled(context)) {
            if (listener != null) {
                listener.onError(new UiError(-1, "QQ is not installed", null));
            }
            return -1;
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT));
        reply.put("expires_in", EXPIRES_IN);
        reply.put("openid", UUID.nameUUIDFromBytes(("openid:" + appId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").toUpperCase(Locale.ROOT));
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject(reply)));
        }
        return 0;
    }

    public void logout(Context context) {
        token.accessToken = null;
        token.openId = null;
        token.expiresAt = 0;
    }

    public void releaseResource() {
    }
}
