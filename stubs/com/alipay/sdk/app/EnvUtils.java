// Stand-in for the Alipay SDK's EnvUtils: the gateway environment the pay requests go to.
package com.alipay.sdk.app;

public class EnvUtils {
    /** The environment in use; null means the production gateway. */
    public static EnvUtils$EnvEnum I = EnvUtils$EnvEnum.ONLINE;
}
