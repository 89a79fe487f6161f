package com.privetra.core;

/**
 * Supplies a scheduler by kind (RxAndroid's AndroidSchedulers callables): kind 0 is the main-thread
 * scheduler of MainThread. No other kind is used.
 */
public final class ProviderCallable implements SchedulerCallable {
    public final int kind;

    public ProviderCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return MainThread.mainScheduler;
            default:
                throw new IllegalStateException("Unknown scheduler kind " + kind);
        }
    }
}
