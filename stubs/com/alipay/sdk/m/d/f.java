package com.alipay.sdk.m.d;

import android.content.Context;

/** Stand-in for the Alipay SDK's OPPO/OnePlus/realme id provider: no maker service here, so no id. */
public class f implements com.alipay.sdk.m.c.b {
    @Override
    public String a(Context context) {
        return null;
    }
}
