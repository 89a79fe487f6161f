package com.alipay.sdk.m.w;

import android.content.Context;

import com.privetra.core.Profile;

/**
 * Stand-in for the Alipay SDK's business context of one payment: the caller's context, the log
 * store its events go to, the link token and the pay id.
 */
public class a {
    public final Context I_2;
    public final Profile I_5 = new Profile();
    public String Il_2 = "";
    public String lI = "";

    public a(Context context) {
        this.I_2 = context;
    }
}
