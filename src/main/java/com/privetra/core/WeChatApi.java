/*
 * Keeps one shared WeChat SDK handle, created and registered when the class loads with a config
 * string from AppUtils. getApi rebuilds it if probing it throws. Payment and install checks use
 * that shared handle. Each mini-program launch builds a new handle from the caller's context. pay
 * copies fields from a JSON string into a PayReq.
 */
package com.privetra.core;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WeChatApi {
    /**
     * getApi may replace this, so callers get the current handle through getApi.
     */
    public static IWXAPI api;
    static {
        String encodedConfig = AppUtils.getEncodedConfig();
        api = WXAPIFactory.createWXAPI(AppUtils.getAppContext(), encodedConfig);
        api.registerApp(encodedConfig);
    }
    public static IWXAPI getApi() {
        try {
            // The result is thrown away; the call only probes the handle, and any exception leads
            // to a new handle being created and registered.
            api.isWXAppInstalled();
        } catch (Exception e) {
            int logLevel = LogConfig.level;
            String encodedConfig = AppUtils.getEncodedConfig();
            api = WXAPIFactory.createWXAPI(AppUtils.getAppContext(), encodedConfig);
            api.registerApp(encodedConfig);
        }
        return api;
    }

    public static void launchMiniProgram(Context context, String wechatId, String path) {
        // Created from the caller's context and not registered here, unlike the shared handle.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AppUtils.getEncodedConfig());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wechatId; // 微信小程序原始ID
        // A null or empty path leaves req.path unset.
        if (!TextUtils.isEmpty(path)) req.path = path;
        req.extData = context.getPackageName();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE; // 正式版
        wxapi.sendReq(req);
    }


    /***
     * 解析微信支付 JSON 参数（appid、partnerid、prepayid、package、noncestr、timestamp、sign），
     * 对应微信支付sdk 的 PayReq 参数，缺少的字段为 null。
     */
    public static void pay(String wxPayJSONStr) throws JSONException {
        // Malformed JSON throws JSONException to the caller before any request is sent.
        JSONObject di= new JSONObject(wxPayJSONStr);
        // A missing key gives null; a number comes back as its text, so a timestamp of 12345
        // becomes "12345".
        String appid = di.optString("appid",null);
        String partnerid  = di.optString("partnerid",null);
        String prepayid  = di.optString("prepayid",null);
        String packageValue  = di.optString("package",null);
        String noncestr  = di.optString("noncestr",null);
        String timestamp  = di.optString("timestamp",null);
        String sign  = di.optString("sign",null);
        di.toString();
        int logLevel = LogConfig.level;
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = packageValue;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        // Goes through getApi so that a shared handle which fails its probe is rebuilt before
        // sending.
        WeChatApi.getApi().sendReq(req);
    }
    public static boolean isWeChatInstalled(){
        IWXAPI api = getApi();
        return api.isWXAppInstalled();
    }
}
