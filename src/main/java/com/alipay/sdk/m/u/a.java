/*
 * Shapes and sends network requests for several request kinds, chosen by requestType, by
 * overriding the BaseRequestHandler hooks for headers, body and parameters. Types 3 and 4 are log
 * uploads: type 3 goes through postRequest, and type 4 builds its own upload and decodes the reply
 * into a NoSubscriberEvent. The other types post to a gateway URL that depends on the EnvUtils
 * environment. Type 1 adds a device and order parameter block, type 2 marks the body as a local
 * web pay request, and type 6 adds the calling package.
 */
package com.alipay.sdk.m.u;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.view.menu.BaseWrapper;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.EnvUtils$EnvEnum;
import com.alipay.sdk.m.i.c;
import com.alipay.sdk.m.s.b$a;
import com.privetra.info.InfoSp;
import com.privetra.core.AnimationTask;
import com.privetra.core.AppContext;
import com.privetra.core.AppUtils;
import com.privetra.core.Base64Decoder;
import com.privetra.core.BaseRequestHandler;
import com.privetra.core.CommonUtils3;
import com.privetra.core.ConfigHolder;
import com.privetra.core.CurrentAppHelper;
import com.privetra.core.DeviceInfo;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.json.JSONException;
import org.json.JSONObject;

public final class a extends BaseRequestHandler {
    /**
     * Fixed at construction; every method switches on it, and values without their own case fall
     * through to the default or superclass behaviour.
     */
    public final int requestType;

    public a(int requestType) {
        this.requestType = requestType;
    }




    /**
     * Type 2 sends only des-mode, type 3 adds the gzip flag and octet-stream content type, type 4
     * sends no headers, and every other type gets the full gateway set plus Msp-Param.
     */
    @Override
    public final HashMap buildHeaders(boolean gzip, String postData) {
        switch(this.requestType) {
            case 2: {
                HashMap map = new HashMap<>();
                map.put("des-mode", "CBC"); //$NON-NLS-1$ //$NON-NLS-2$
                return map;
            }
            case 3: {
                HashMap headers = new HashMap<>();
                headers.put("msp-gzip", String.valueOf(gzip));
                headers.put("content-type", "application/octet-stream");
                headers.put("des-mode", "CBC"); //$NON-NLS-1$ //$NON-NLS-2$
                return headers;
            }
            case 4: {
                HashMap emptyHeaders = new HashMap<>();
                return emptyHeaders;
            }
            default: {
                HashMap headers = new HashMap<>();
                headers.put("msp-gzip", String.valueOf(gzip));
                headers.put("Operation-Type", "alipay.msp.cashier.dispatch.bytes");
                headers.put("content-type", "application/octet-stream");
                headers.put("Version", "2.0");
                headers.put("AppId", "TAOBAO");
                String mspParam = "";
                if(!TextUtils.isEmpty(postData)) {
                    String appUserId = "";
                    String bizNo = appUserId;

                    String tradeNo = appUserId;
                    String bizType = appUserId;
                    // Each of the four keys takes its value from the first pair that contains it,
                    // and the output order is always biz_type, biz_no, trade_no, app_userid. For
                    // "trade_no=5&biz_type=x", the result is "biz_type=x;trade_no=5" once the
                    // trailing ";" is stripped.
                    String[] pairs = postData.split("&");
                    if(pairs.length != 0) {
                        int count = pairs.length;
                        for(int i = 0; i < count; ++i) {
                            String pair = pairs[i];
                            // A pair that does not match sets the field to null, which
                            // TextUtils.isEmpty still treats as empty, so later pairs can still
                            // fill it.
                            if(TextUtils.isEmpty(bizType)) {
                                bizType = !pair.contains("biz_type") ? ((String)null) : AppContext.getParamValue(pair);
                            }

                            if(TextUtils.isEmpty(bizNo)) {
                                bizNo = !pair.contains("biz_no") ? ((String)null) : AppContext.getParamValue(pair);
                            }

                            if(TextUtils.isEmpty(tradeNo)) {
                                // out_trade_no also contains "trade_no", so the startsWith check
                                // keeps it from being taken as the trade number.
                                tradeNo = !pair.contains("trade_no") || pair.startsWith("out_trade_no")
                                        ? ((String) null) : AppContext.getParamValue(pair);
                            }

                            if(TextUtils.isEmpty(appUserId)) {
                                appUserId = !pair.contains("app_userid") ? ((String)null) : AppContext.getParamValue(pair);
                            }
                        }

                        StringBuilder builder = new StringBuilder();
                        if(!TextUtils.isEmpty(bizType)) {
                            builder.append("biz_type=" + bizType + ";");
                        }

                        if(!TextUtils.isEmpty(bizNo)) {
                            builder.append("biz_no=" + bizNo + ";");
                        }

                        if(!TextUtils.isEmpty(tradeNo)) {
                            builder.append("trade_no=" + tradeNo + ";");
                        }

                        if(!TextUtils.isEmpty(appUserId)) {
                            builder.append("app_userid=" + appUserId + ";");
                        }

                        mspParam = builder.toString();
                        // When no key matched, mspParam stays "" and the Msp-Param header is still
                        // sent, just empty.
                        if(mspParam.endsWith(";")) {
                            mspParam = mspParam.substring(0, mspParam.length() - 1);
                        }
                    }
                }

                headers.put("Msp-Param", mspParam); //$NON-NLS-1$
                headers.put("des-mode", "CBC"); //$NON-NLS-1$ //$NON-NLS-2$
                return headers;
            }
        }
    }

    @Override
    public final String buildBody(com.alipay.sdk.m.w.a payContext, String body, JSONObject params) {
        String body2 = body;
        switch(this.requestType) {
            case 2: {
                String baseBody = super.buildBody(payContext, body, params);
                try {
                    CurrentAppHelper.logDebug("LocalWebPayManager", "getLocalConfigVersion=" + ConfigHolder.localConfig.ll); //协议本地版本
                    String configVersion = ConfigHolder.localConfig.ll;
                    CommonUtils3.logInfo(payContext, "biz", "localConfigVersion", configVersion);
                    // The base body must parse as a JSON object; any failure here is logged and
                    // the unmodified base body is returned.
                    JSONObject obj = new JSONObject(baseBody);
                    obj.put("h5_local", "true"); //$NON-NLS-1$ //$NON-NLS-2$
                    obj.put("h5_local_version", configVersion);
                    obj.put("route_pay_from", "h5"); //$NON-NLS-1$ //$NON-NLS-2$
                    obj.put("init_from", "SDKLite");
                    obj.put("cc", "y"); //$NON-NLS-1$ //$NON-NLS-2$
                    body2 = obj.toString();
                    return body2;
                }
                catch (Throwable exp) {
                    CommonUtils3.logError(payContext, "biz", "buildBody", exp);
                    CurrentAppHelper.logException(exp);
                    return baseBody;
                }
            }
            case 3:
            case 4:
                break;
            case 6: {
                body2 = super.buildBody(payContext, body, params);
                try {
                    JSONObject obj = new JSONObject(body2);
                    obj.put("trdfrom", "0"); // $NON-NLS-1$// $NON-NLS-2$
                    obj.put("sourceBundleId", payContext.I_2.getPackageName());
                    JSONObject env = new JSONObject();
                    env.put("invokeFromAppName", payContext.I_2.getPackageName());
                    obj.put("env", env);
                    body2 = obj.toString();
                    break;
                }
                catch (Throwable exp) {
                    CommonUtils3.logError(payContext, "biz", "buildBody", exp);
                    CurrentAppHelper.logException(exp);
                    break;
                }
            }
            default: {
                return super.buildBody(payContext, body, params);
            }
        }

        return body2;
    }

    public final NoSubscriberEvent sendRequest(com.alipay.sdk.m.w.a payContext, Context context, String postData) throws IOException, JSONException {
        switch(this.requestType) {
            case 3: {
                // The trailing true is passed to postRequest just as in the default gateway path.
                return this.postRequest(payContext, context, postData, "https://mcgw.alipay.com/sdklog.do", true); //$NON-NLS-1$ //$NON-NLS-2$
            }
            case 4: {
                CurrentAppHelper.logInfo("mspl", "mdap post"); //$NON-NLS-1$ //$NON-NLS-2$
                // postData is turned into UTF-8 bytes and run through Base64Decoder.encode before
                // being sent as the upload body.
                byte[] body = Base64Decoder.encode(postData.getBytes(Charset.forName("UTF-8")));
                HashMap map = new HashMap();
                map.put("utdId", InfoSp.getDefaultInstance().getInstallInfo());
                map.put("logHeader", "RAW");
                map.put("bizCode", "alipaysdk");
                map.put("productId", "alipaysdk_android");
                map.put("Content-Encoding", "Gzip");
                map.put("productVersion", "15.8.38");
                b$a response = com.alipay.sdk.m.s.b.I(context,
                        new b$a("https://loggw-exsdk.alipay.com/loggw/logUpload.do", map, body));
                CurrentAppHelper.logInfo("mspl", "mdap got " + response); //$NON-NLS-1$ //$NON-NLS-2$
                // The RuntimeException is unchecked, so it reaches callers outside the declared
                // IOException and JSONException.
                if(response == null) {
                    throw new RuntimeException("Response is null");
                }
                // The reply is passed through Base64Decoder.decode only when isGzipResponse
                // reports it; a failure while building the text is logged and yields null instead
                // of an exception.
                boolean gzipped = BaseRequestHandler.isGzipResponse(response);
                try {
                    byte[] responseBody = gzipped ? Base64Decoder.decode(response.I_4) : response.I_4;
                    String text = new String(responseBody, Charset.forName("UTF-8")); //$NON-NLS-1$
                    NoSubscriberEvent event = new NoSubscriberEvent(8, "", text);
                    return event;
                }
                catch (Exception e) {
                    CurrentAppHelper.logException(e);
                    return null;
                }
            }
            default: {
                EnvUtils$EnvEnum env = EnvUtils.I;
                String url;
                // Pre-sandbox and sandbox each map to their own gateway, and every other
                // environment uses the production gateway.
                if (env == EnvUtils$EnvEnum.PRE_SANDBOX) {
                    url = "https://mobilegw.alipaydev.com/mgw.htm";
                } else if (env == EnvUtils$EnvEnum.SANDBOX) {
                    url = "https://mobilegw.dl.alipaydev.com/mgw.htm";
                } else {
                    url = "https://mobilegw.alipay.com/mgw.htm"; //$NON-NLS-1$ //$NON-NLS-2$
                    if (context != null) {
                        TextUtils.isEmpty("https://mobilegw.alipay.com/mgw.htm");
                    }
                }
                return this.postRequest(payContext, context, postData, url, true);
            }
        }

    }

    @Override
    public final String buildParams(com.alipay.sdk.m.w.a context, HashMap bodyData, HashMap params) throws JSONException {
        switch(this.requestType) {
            case 1: {
                HashMap requestParams = new HashMap<>();
                byte[] bytes;
                try {
                    BaseWrapper wrapper = AppUtils.createPayLog();
                    JSONObject obj1 = new JSONObject();
                    // When payContext or its I_2 is null, the application context from InfoSp is
                    // used, so the device lookups below still get a Context.
                    Context context1 = context != null ? context.I_2 : null;
                    if (context1 == null) {
                        context1 = ((Context) InfoSp.getDefaultInstance().location).getApplicationContext();
                    }

                    String bystr = DeviceInfo.getDeviceFlag(context1, context);
                    String orderInfo = AnimationTask.getOrderInfo(context1, context);

                    String nullVal = "";
                    String encodeval = nullVal;
                    // ap_q stays "" when createPayLog returns null; otherwise its bytes are
                    // Base64-encoded without padding or line wraps.
                    if (wrapper != null) {
                        bytes = (byte[]) wrapper.wrappedObject;
                        SecureRandom secureRandom = c.I;
                        int ap_q = Base64.NO_PADDING | Base64.NO_WRAP;
                        encodeval = Base64.encodeToString(bytes, ap_q);
                    }

                    obj1.put("ap_q", encodeval);

                    obj1.put("ap_link_token", context != null ? context.Il_2 : nullVal);

                    /**
                     * uid
                     */
                    int uid;
                    try {
                        uid = android.os.Process.myUid();
                    } catch (Throwable e) {
                        CurrentAppHelper.logException(e);
                        // -200 records that the uid could not be read, so u_pd is always filled.
                        uid = -200;
                    }
                    obj1.put("u_pd", String.valueOf(uid));

                    obj1.put("u_lk", String.valueOf(DeviceInfo.toLockFlag(DeviceInfo.getLockValue())));

                    // "_" stands in when there is no pay context.
                    obj1.put("u_pi", String.valueOf(context != null ? context.lI : "_"));
                    obj1.put("u_fu", bystr);
                    obj1.put("u_oi", orderInfo);

                    requestParams.put("ap_req", obj1.toString());

                    // The logged value has the form "<encoded ap_q>|<device flag>", with an empty
                    // part before the bar when no wrapper exists.
                    StringBuilder nullVal2 = new StringBuilder();


                    if(wrapper != null) {
                        bytes = (byte[]) wrapper.wrappedObject;
                        SecureRandom secureRandom = c.I;
                        nullVal2.append(Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP));
                    }

                    nullVal2.append("|");
                    nullVal2.append(bystr);
                    CommonUtils3.logInfo(context, "biz", "ap_q", nullVal2.toString());
                }
                catch (Exception e2) {
                    // An exception is only logged; because ap_req is put into requestParams last,
                    // a failure before that leaves params without it.
                    CommonUtils3.logError(context, "biz", "APMEx1", e2);
                }
                // Case 1 has no break, so after merging ap_req it falls into default and returns
                // super.buildParams with the merged params.
                params.putAll(requestParams);
                CurrentAppHelper.logInfo("mspl", "cf " + params);
            }
            default: {
                return super.buildParams(context, bodyData, params);
            }
        }

    }



}
