package com.privetra.core;

public final class DelayedTask implements Runnable {

    public final int action;
    public final StateController target;

    public DelayedTask(StateController target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        // Action 0 calls update(false). Every other value calls reset().
        switch (action) {
            case 0:
                target.update(false);
                break;

            default:
                target.reset();
                break;
        }
    }
}
