package com.alipay.sdk.m.c;

import android.content.Context;

/**
 * Stand-in for the Alipay SDK's device-id provider of one phone maker: a(context) gives the
 * maker's advertising id, or null when there is none.
 */
public interface b {
    String a(Context context);
}
