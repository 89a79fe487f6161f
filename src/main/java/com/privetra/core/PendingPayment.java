package com.privetra.core;

/**
 * An Alipay payment waiting for its result: the handler, the order (a Result) and the activity.
 */
public final class PendingPayment {
    public final Object handler;
    public final Object result;
    public final Object activity;

    public PendingPayment(Object handler, Object result, Object activity) {
        this.handler = handler;
        this.result = result;
        this.activity = activity;
    }
}
