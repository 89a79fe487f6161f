package com.privetra.core;

import com.privetra.money.pay.PayActivity;

/**
 * Runs after VipManager's pending work. Kind 3: the pay-finish broadcast arrived while a result
 * was pending, so PayActivity (the ActionReceiver's target) finishes the payment now.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((PayActivity) ((ActionReceiver) target).target).payFinished();
        } else if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
