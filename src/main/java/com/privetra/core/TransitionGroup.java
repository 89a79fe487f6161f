package com.privetra.core;

import java.util.ArrayList;

/**
 * A transition made of steps (androidx TransitionSet): they play together when parallel is true
 * (the default), else one after another in the order added. While the group runs, started is set
 * and runningCount counts the steps not yet ended (see CountingSubscriber).
 */
public class TransitionGroup extends BaseTransition {
    public final ArrayList steps = new ArrayList();
    public boolean parallel = true;
    public boolean started;
    public int runningCount;

    public TransitionGroup() {
    }

    public TransitionGroup addStep(BaseTransition step) {
        steps.add(step);
        return this;
    }
}
