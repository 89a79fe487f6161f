package com.alipay.sdk.m.o0;

import android.os.IInterface;

/** Stand-in for the Samsung device-id service interface; b is its proxy over a binder. */
public interface a extends IInterface {
}
