package com.alipay.sdk.m.p0;

/**
 * Stand-in for the Alipay SDK's Base64 tables (standard alphabet): I encodes a 6-bit value to its
 * character; l decodes a byte to its value, -1 for a character that is skipped, -2 for '='.
 */
public final class b$b {
    public static final byte[] I =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    public static final int[] l = new int[256];

    static {
        java.util.Arrays.fill(l, -1);
        for (int i = 0; i < I.length; i++) {
            l[I[i]] = i;
        }
        l['='] = -2;
    }
}
