package com.privetra.core;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.m.s.b$a;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared base of two merged roles: MainExecutor (a main-thread task executor) and the Alipay
 * request handler com.alipay.sdk.m.u.a. It holds no members of its own for MainExecutor; the
 * members below are the request handler's defaults, which com.alipay.sdk.m.u.a overrides per
 * request type.
 */
public abstract class BaseRequestHandler {

    /** Default headers: gzip flag, octet-stream content and CBC des-mode. */
    public HashMap buildHeaders(boolean gzip, String postData) {
        HashMap headers = new HashMap<>();
        headers.put("msp-gzip", String.valueOf(gzip));
        headers.put("content-type", "application/octet-stream");
        headers.put("des-mode", "CBC");
        return headers;
    }

    /**
     * Default JSON body: the given params' entries (a copy), with body, when not empty, under
     * "data". Always valid JSON object text, since the request types extend it.
     */
    public String buildBody(com.alipay.sdk.m.w.a payContext, String body, JSONObject params) {
        try {
            JSONObject obj = params == null ? new JSONObject() : new JSONObject(params.toString());
            if (!TextUtils.isEmpty(body)) {
                obj.put("data", body);
            }
            return obj.toString();
        } catch (JSONException e) {
            CurrentAppHelper.logException(e);
            return "{}";
        }
    }

    /**
     * Default params: bodyData's entries with params, as a JSON object, under "params".
     */
    public String buildParams(com.alipay.sdk.m.w.a context, HashMap bodyData, HashMap params) throws JSONException {
        JSONObject obj = new JSONObject();
        if (bodyData != null) {
            for (Object entry : bodyData.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                obj.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        JSONObject paramsObj = new JSONObject();
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                paramsObj.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        obj.put("params", paramsObj);
        return obj.toString();
    }

    /**
     * Posts postData (gzipped when gzip) to url with buildHeaders' headers. A missing response
     * throws IOException; the response text comes back as a letter event (kind 8) with an empty
     * envelope.
     */
    public NoSubscriberEvent postRequest(com.alipay.sdk.m.w.a payContext, Context context, String postData,
            String url, boolean gzip) throws IOException {
        byte[] raw = postData == null ? new byte[0] : postData.getBytes(Charset.forName("UTF-8"));
        byte[] body = gzip ? Base64Decoder.encode(raw) : raw;
        b$a response = com.alipay.sdk.m.s.b.I(context, new b$a(url, buildHeaders(gzip, postData), body));
        if (response == null) {
            throw new IOException("Response is null");
        }
        byte[] responseBody = isGzipResponse(response) ? Base64Decoder.decode(response.I_4) : response.I_4;
        String text = responseBody == null ? "" : new String(responseBody, Charset.forName("UTF-8"));
        return new NoSubscriberEvent(8, "", text);
    }

    /** Whether the response's "msp-gzip" header says "true"; no response or header gives false. */
    public static boolean isGzipResponse(b$a response) {
        if (response == null || response.I_2 == null) {
            return false;
        }
        Object value = response.I_2.get("msp-gzip");
        if (value instanceof List) {
            value = TextUtils.join(",", (List) value);
        }
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }
}
