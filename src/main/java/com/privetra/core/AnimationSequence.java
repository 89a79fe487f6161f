package com.privetra.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of animations run together: SequenceCallback (kind 0) counts their ends and tells listener
 * once at the start and once when all have ended, then clears running.
 */
public final class AnimationSequence {
    public final List animations = new ArrayList();
    public AnimationCallback listener;
    public boolean running;

    public AnimationSequence() {
    }
}
