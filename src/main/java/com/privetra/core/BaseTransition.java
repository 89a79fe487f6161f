package com.privetra.core;

import java.util.ArrayList;

/**
 * A transition (androidx Transition) with its callbacks. start and end count running instances:
 * the callbacks hear onStart when the first one starts and onComplete when the last one ends.
 * The animators themselves are not part of this class.
 */
public abstract class BaseTransition {
    public final ArrayList callbacks = new ArrayList();
    public int instances;
    public boolean ended;

    public BaseTransition removeCallback(TransitionCallback callback) {
        callbacks.remove(callback);
        return this;
    }

    public void start() {
        if (instances == 0) {
            // A copy, since a callback may remove itself while being told.
            for (Object callback : new ArrayList(callbacks)) {
                ((TransitionCallback) callback).onStart();
            }
            ended = false;
        }
        instances++;
    }

    public void end() {
        instances--;
        if (instances == 0) {
            for (Object callback : new ArrayList(callbacks)) {
                ((TransitionCallback) callback).onComplete(this);
            }
            ended = true;
        }
    }
}
