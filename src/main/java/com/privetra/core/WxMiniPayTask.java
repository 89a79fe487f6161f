package com.privetra.core;

/**
 * Opens the mini-program pay page: ActionTask's pay kind (value = pay type, kind >= 3, target
 * the PayActivity) under the name the pay page uses.
 */
public final class WxMiniPayTask implements Runnable {
    public final ActionTask task;

    public WxMiniPayTask(int value, int kind, Object target) {
        this.task = new ActionTask(value, kind, target);
    }

    @Override
    public void run() {
        task.run();
    }
}
