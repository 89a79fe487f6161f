package com.privetra.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.privetra.net.result.Result;

import java.util.HashMap;

/**
 * kind 1: an activation code typed in the settings screen, for target (the UserManager). The code
 * is asked of the app's server ("user/activate"); a code that it takes becomes the account
 * (LoginCallback 1 stores it, then next is told), and a refusal is shown with its reason. An empty
 * code is not sent: the person is asked for one.
 */
public final class ActivationAction implements ResultCallback2 {
    public final int kind;
    public final Object target;
    public final MessageCallback next;
    public String code;

    public ActivationAction(int kind, Object target, MessageCallback next) {
        this.kind = kind;
        this.target = target;
        this.next = next;
    }

    public final void activate(String code) {
        if (TextUtils.isEmpty(code)) {
            AppUtil.showToast("\u8bf7\u8f93\u5165\u6fc0\u6d3b\u7801");
            return;
        }
        this.code = code;
        HashMap<String, String> body = new HashMap<>();
        body.put("code", code);
        Context context = AppUtils.getAppContext();
        NetClient.request(context, ApiHolder.client.getApiBaseUrl() + "user/activate", 2311, body, Rectangle.callbackWithLoading(context, true, this));
    }

    @Override
    public void onSuccess(String json) {
        Result result = GsonHolder.gson.fromJson(json, Result.class);
        if (result != null && result.getCode() == 0) {
            new LoginCallback(1, target, next).deliver(code);
        } else {
            onError(new Throwable(result == null ? json : result.getMsg()));
        }
    }

    @Override
    public void onError(Throwable error) {
        AppUtil.showToast("\u6fc0\u6d3b\u5931\u8d25\uff1a" + error.getMessage());
    }
}
