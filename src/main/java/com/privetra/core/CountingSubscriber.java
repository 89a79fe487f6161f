/*
 * Links a TransitionGroup's lifecycle to its members: the first onStart starts the group once, and
 * each onComplete counts one member down, ending the group when runningCount reaches zero.
 */
package com.privetra.core;

public final class CountingSubscriber extends TransitionCallback {
    public final TransitionGroup owner;

    public CountingSubscriber(TransitionGroup group) {
        this.owner = group;
    }

    @Override
    public final void onStart() {
        TransitionGroup group = this.owner;
        if (!group.started) {
            group.start();
            group.started = true;
        }
    }

    @Override
    public final void onComplete(BaseTransition transition) {
        TransitionGroup group = this.owner;
        group.runningCount--;
        // started is reset before end() so that a later onStart can start the group again.
        if (group.runningCount == 0) {
            group.started = false;
            group.end();
        }
        transition.removeCallback(this);
    }
}
