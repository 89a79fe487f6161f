package com.privetra.money.account;

import com.privetra.money.pay.entity.PayData;

/**
 * One counted use of a feature: its id, whether it was counted up, and the counters after it.
 */
public final class TrivialParams {
    public final int feature;
    public final boolean increased;
    public final PayData data;

    public TrivialParams(int feature, boolean increased, PayData data) {
        this.feature = feature;
        this.increased = increased;
        this.data = data;
    }
}
