package com.alipay.sdk.m.p0;

/**
 * Stand-in for the Alipay SDK's string helper class: l(s) tells whether a string is null or empty.
 */
public final class f {
    public static boolean l(String s) {
        return s == null || s.length() == 0;
    }
}
