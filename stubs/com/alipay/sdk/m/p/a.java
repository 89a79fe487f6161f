package com.alipay.sdk.m.p;

import android.util.Base64;

/**
 * Stand-in for the Alipay SDK's Base64 helper.
 */
public class a {
    public static String I(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] Il(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
