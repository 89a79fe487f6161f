package com.privetra.core;

/**
 * Runs when a pay query has ended, after pay_finish_action went out (AppUtils.startPayQuery).
 * Kind 1, the Alipay order's query: the end is written to the trace log with the order id.
 */
public final class PayQueryCallback implements Runnable {
    public final String orderId;
    public final int kind;

    public PayQueryCallback(String orderId, int kind) {
        this.orderId = orderId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            LoggerHolder.LOGGER.writeLine("ali query end:" + orderId);
        }
    }
}
