package com.alipay.sdk.m.d;

import android.content.Context;

/** Stand-in for the Alipay SDK's Lenovo id provider: no maker service here, so no id. */
public class c implements com.alipay.sdk.m.c.b {
    @Override
    public String a(Context context) {
        return null;
    }
}
