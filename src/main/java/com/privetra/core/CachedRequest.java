package com.privetra.core;

import android.content.Context;

/**
 * The request call under the name the coupon query uses (it is NetClient.request).
 */
public final class CachedRequest {
    public static void send(Context context, String url, int code, Object body, CallbackHolder holder) {
        NetClient.request(context, url, code, body, holder);
    }
}
