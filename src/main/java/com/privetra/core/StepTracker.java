/*
 * Holds an item list, a capacity fixed at 5, and start and end times that begin at 0.
 */
package com.privetra.core;

import java.util.ArrayList;

public final class StepTracker {
    public final ArrayList items = new ArrayList();
    public final int capacity;

    public long startTime;
    public long endTime;

    public StepTracker() {
        capacity = 5;
        endTime = startTime = 0;
    }
}
