package com.privetra.core;

import com.privetra.money.account.TrivialParams;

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
        // Action 0 calls update(false). Action 2 follows what its poster hands it: a use that
        // VipManager.countTrialUsage just counted (TrivialParams) goes to the log and opens no
        // screen; with nothing, as the entry screen posts it once it has settled, it runs the
        // upgrade check. Every other value calls reset().
        switch (action) {
            case 0:
                ((StateController) target).update(false);
                break;

            case 2:
                if (target instanceof TrivialParams) {
                    TrivialParams use = (TrivialParams) target;
                    LogUtil.log("trial " + use.feature + (use.increased ? " counted: " : " read: ") + use.data);
                } else {
                    UpgradeChecker.checkForUpgrade(false);
                }
                break;

            default:
                ((StateController) target).reset();
                break;
        }
    }
}
