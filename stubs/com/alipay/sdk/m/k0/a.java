package com.alipay.sdk.m.k0;

/** Stand-in for the Alipay SDK's log cleaner type (ApkUpdater is one); it has no members. */
public interface a {
}
