package com.privetra.core;

import android.content.Context;
import android.text.TextUtils;

import com.privetra.account.BaseUser;
import com.privetra.account.Sp;
import com.privetra.account.entity.UserEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Login platform backed by WeChat sign-in; the saved user ("wx_private") is restored on
 * construction. startLogin sends the sign-in request; WeChat's reply comes back through
 * WXEntryActivity, which completes the sign-in session's callback or tells it the failure.
 */
public final class WeChatProvider extends BaseUser {
    public UserEntity user;

    public WeChatProvider() {
        onUserLoaded();
    }

    @Override
    public void onUserLoaded() {
        String savedUser = ((android.content.SharedPreferences) Sp.getInstance(AppUtils.getAppContext()).data).getString("wx_private", "");
        try {
            if (!TextUtils.isEmpty(savedUser)) {
                user = GsonHolder.GSON.fromJson(savedUser, UserEntity.class);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void startLogin(Context context, LoginCallback callback) {
        if (!WeChatApi.isWeChatInstalled()) {
            AppUtil.showDefaultToast(context, "请先安装微信");
            return;
        }
        if (isLoggedIn()) {
            AppUtil.showDefaultToast(context, context.getString(2131623990));
            return;
        }
        LoginSession session = LoginSessionHolder.instance;
        // A new sign-in: a user left from an earlier one (since signed out) does not make it busy.
        session.user = null;
        session.callback = callback;
        session.failureHandler = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = context.getPackageName();
        WeChatApi.getApi().sendReq(req);
    }

    /** Signs out: forgets the user, clears the saved one and tells the app. */
    @Override
    public boolean isAvailable(Context context) {
        if (user != null) {
            user.clear();
        }
        user = null;
        Sp.setWxPrivate(AppUtils.getAppContext(), null);
        AppUtils.logout();
        return true;
    }

    @Override
    public UserEntity getUser() {
        return user;
    }

    @Override
    public void saveUser(UserEntity entity) {
        Sp.setWxPrivate(AppUtils.getAppContext(), GsonHolder.GSON.toJson(entity));
    }

    @Override
    public boolean isLoggedIn() {
        return user != null && user.valid();
    }
}
