package com.alipay.sdk.m.o;

/**
 * Stand-in for the Alipay SDK's dynamic config. lIl tells whether statistics are stashed off the
 * caller's thread; with no server config here it keeps its default, off.
 */
public final class b {
    private static final b instance = new b();
    public boolean asyncStash;

    public static b Ill() {
        return instance;
    }

    public boolean lIl(Object context) {
        return asyncStash;
    }
}
