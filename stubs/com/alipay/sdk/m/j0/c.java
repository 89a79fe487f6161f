package com.alipay.sdk.m.j0;

/**
 * Stand-in for the Alipay SDK's device-report reply: success, result code and the returned values.
 */
public class c {
    public boolean I;
    public String I_2, l, Il, II, IlI, lIl, llI, lI, ll, Ill;
}
