package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the WeChat OpenSDK's API handle (only the members the app calls). */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** Hands a request or reply that WeChat sent in the intent to the handler; true if there was one. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
