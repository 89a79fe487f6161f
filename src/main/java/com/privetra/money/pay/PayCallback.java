/*
 * Receives a server reply and, on success, opens the WeChat business webview keyed by the returned
 * string. Each return path of onResponse, and onError, calls toggle.onComplete once. It passes
 * false for an unparseable body, a null result, a nonzero code or an error, and true after the
 * request is sent.
 */
package com.privetra.money.pay;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.privetra.net.result.Result;
import com.privetra.core.AppUtils;
import com.privetra.core.GsonHolder;
import com.privetra.core.LoginCallback;
import com.privetra.core.ResultCallback2;
import com.privetra.core.SettingsToggle;
import com.privetra.core.WeChatApi;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class PayCallback implements ResultCallback2
{
    public final SettingsToggle toggle;
    public final Activity activity;

    public PayCallback(PayActivity activity, LoginCallback toggle)
    {
        this.toggle = toggle;
        this.activity = activity;
    }

    @Override
    public void onResponse(String data)
    {
        Type resultType = new TypeToken<Result<String>>()
        {
        }.getType();
        Result<String> result;
        try
        {
            result = GsonHolder.gson.fromJson(data, resultType);
        }
        catch (JsonParseException e)
        {
            toggle.onComplete(false);
            return;
        }
        if (result == null)
        {
            toggle.onComplete(false);
            return;
        }
        if (result.getCode() != 0)
        {
            toggle.onComplete(false);
            return;
        }
        Context context = activity.getApplicationContext();
        String s = result.getData();
        IWXAPI api = WeChatApi.api;
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;
        HashMap<String, String> tmp = new HashMap<>();
        // The result data becomes the value of the "pre_entrustweb_id" query entry.
        tmp.put("pre_entrustweb_id", s);
        req.queryInfo = tmp;
        // AppUtils.getEncodedConfig() is passed as the app id argument of createWXAPI.
        IWXAPI wxapi_ = WXAPIFactory.createWXAPI(context, AppUtils.getEncodedConfig());
        wxapi_.sendReq(req);
        // Reports true once sendReq has been called.
        toggle.onComplete(true);
    }

    @Override
    public void onError(Throwable t)
    {
        toggle.onComplete(false);
    }
}
