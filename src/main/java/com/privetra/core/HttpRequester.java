package com.privetra.core;

import android.content.Context;

/**
 * The request calls under the names the invite screen uses: get and post are NetClient.request,
 * which sends a GET when the body is null and posts the body as JSON otherwise.
 */
public final class HttpRequester {
    public static void get(Context context, String url, int code, Object body, CallbackHolder holder) {
        NetClient.request(context, url, code, body, holder);
    }

    public static void post(Context context, String url, int code, Object body, CallbackHolder holder) {
        NetClient.request(context, url, code, body, holder);
    }
}
