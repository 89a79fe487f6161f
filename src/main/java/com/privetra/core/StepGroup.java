package com.privetra.core;

/**
 * TransitionGroup under the name that CommandQueue extends.
 */
public class StepGroup extends TransitionGroup {
    public StepGroup() {
        super();
    }
}
