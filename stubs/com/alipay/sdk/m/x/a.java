package com.alipay.sdk.m.x;

import android.content.Context;

/**
 * Stand-in for the Alipay SDK's holder of the context it was started with (I). Nothing starts
 * the SDK here, so I stays null until a caller sets it.
 */
public final class a {
    public static Context I;
}
