// Stand-in for the Alipay SDK's EnvUtils.EnvEnum: the gateway environments.
package com.alipay.sdk.app;

public enum EnvUtils$EnvEnum {
    ONLINE,
    SANDBOX,
    PRE_SANDBOX
}
