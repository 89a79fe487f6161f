/*
 * StepGroup with parallel off that holds ModeStep(2), BasicStep and ModeStep(1), in that order.
 */
package com.privetra.core;

public final class CommandQueue extends StepGroup {
    public CommandQueue() {
        super();
        parallel = false;
        addStep(new ModeStep(2));
        addStep(new BasicStep());
        addStep(new ModeStep(1));
    }
}
