/*
 * StateNode holding a float value; setProgress restarts the animation when state is 0 or the value
 * changes, resetting first if state is 1.
 */
package com.privetra.core;

public final class AnimatedValue extends StateNode {
    public float value = 0;

    public final void clearState() {
        state = 0;

        children.clear();
        value = 0;
    }

    public final void setProgress(int value) {
        if ((state == 0) || (this.value != value)) {
            this.value = value;
            if (state == 1) reset();
            start();
        }
    }
}
