package com.privetra.core;

/**
 * Runs its Runnable when told that an action succeeded (kind 4: after the activation code was
 * accepted).
 */
public final class RunnableAction implements Runnable, MessageCallback {
    public final int kind;
    public final Runnable target;

    public RunnableAction(int kind, Runnable target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (target != null) {
            target.run();
        }
    }

    @Override
    public void deliver(String content) {
        run();
    }
}
