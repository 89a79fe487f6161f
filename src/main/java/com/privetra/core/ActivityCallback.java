package com.privetra.core;

import com.privetra.money.pay.PayActivity;

/**
 * The pay page's holder for a reply; kind names the reply (5: a coupon query).
 */
public final class ActivityCallback extends ActivityHolder {
    public final int kind;

    public ActivityCallback(PayActivity activity, int kind) {
        super(activity);
        this.kind = kind;
    }
}
