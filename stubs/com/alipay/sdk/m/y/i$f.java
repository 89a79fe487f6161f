package com.alipay.sdk.m.y;

/**
 * Stand-in for the Alipay SDK's loading-callback interface: a() when loading ends, b() when it
 * starts.
 */
public interface i$f {
    void a();

    void b();
}
