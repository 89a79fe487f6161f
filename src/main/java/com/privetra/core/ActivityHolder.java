package com.privetra.core;

import com.privetra.money.pay.PayActivity;

/**
 * Holds the pay page that a reply (a coupon query) updates.
 */
public class ActivityHolder {
    public final PayActivity activity;

    public ActivityHolder(PayActivity activity) {
        this.activity = activity;
    }
}
