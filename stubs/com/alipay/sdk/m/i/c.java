// Stand-in for the Alipay SDK's crypto helper class com.alipay.sdk.m.i.c: its shared SecureRandom.
package com.alipay.sdk.m.i;

import java.security.SecureRandom;

public final class c {
    public static final SecureRandom I = new SecureRandom();
}
