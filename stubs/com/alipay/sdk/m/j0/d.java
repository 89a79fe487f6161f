package com.alipay.sdk.m.j0;

import java.util.Map;

/**
 * Stand-in for the Alipay SDK's device-report request: os, rpc version, ids and device data.
 */
public class d {
    public String I, II, l, Il, lI, ll;
    public Map<String, String> I_2;
}
