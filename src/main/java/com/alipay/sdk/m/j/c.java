package com.alipay.sdk.m.j;

/**
 * The install info that a pay log record carries (InfoSp.installInfo, the device id), empty when
 * none is known.
 */
public final class c {
    public final String I;

    public c(String installInfo) {
        this.I = installInfo == null ? "" : installInfo;
    }
}
