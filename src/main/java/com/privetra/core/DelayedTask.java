package com.privetra.core;

public final class DelayedTask implements Runnable {

    public final int action;
    public final Object target;

    public DelayedTask(StateController target, int action) {
        this.action = action;
        this.target = target;
    }

    public DelayedTask(int action) {
        this(action, null);
    }

    public DelayedTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        // Action 0 calls update(false); action 2 is the quiet upgrade check, run once the screen
        // has settled. Every other value calls reset().
        switch (action) {
            case 0:
                ((StateController) target).update(false);
                break;

            case 2:
                UpgradeChecker.checkForUpgrade(false);
                break;

            default:
                ((StateController) target).reset();
                break;
        }
    }
}
