package com.alipay.sdk.m.n0;

import java.lang.reflect.Method;

/**
 * Stand-in for the generic device-id provider found by reflection: no maker's id class is on
 * this device, so the class (I), the provider (I_2) and its method (I_4) stay null.
 */
public final class b {
    public static Class<?> I;
    public static Object I_2;
    public static Method I_4;
}
