package com.alipay.sdk.m.y;

/**
 * Stand-in for the Alipay SDK's network type: the mobile generation from a telephony subtype,
 * Wi-Fi or none.
 */
public enum h {
    WIFI, NETWORK_TYPE_2G, NETWORK_TYPE_3G, NETWORK_TYPE_4G, NETWORK_TYPE_5G, NONE;

    /** The generation of a TelephonyManager.NETWORK_TYPE_* subtype. */
    public static h a(int subtype) {
        switch (subtype) {
            case 1: case 2: case 4: case 7: case 11: case 16:
                return NETWORK_TYPE_2G;
            case 3: case 5: case 6: case 8: case 9: case 10: case 12: case 14: case 15: case 17:
                return NETWORK_TYPE_3G;
            case 13: case 18: case 19:
                return NETWORK_TYPE_4G;
            case 20:
                return NETWORK_TYPE_5G;
            default:
                return NONE;
        }
    }
}
