/*
 * FutureTask wrapping a BitmapHunter with a natural order: higher Priority ordinal first, then
 * lower sequence.
 */
package com.privetra.core;

import com.privetra.picasso.BitmapHunter;
import com.privetra.picasso.Picasso$Priority;

import java.util.concurrent.FutureTask;

public final class PriorityFutureTask extends FutureTask implements Comparable {
    public final BitmapHunter request;

    public PriorityFutureTask(BitmapHunter bitmapHunter) {
        super(bitmapHunter, null);
        this.request = bitmapHunter;
    }

    public final int compareTo(Object obj) {
        PriorityFutureTask priorityFutureTask = (PriorityFutureTask) obj;
        Picasso$Priority picasso$Priority = this.request.priority;
        Picasso$Priority picasso$Priority2 = priorityFutureTask.request.priority;
        // Ordinals 2 and 1 give 1 - 2 = -1, so this task sorts first; equal priorities with
        // sequences 5 and 7 give -2, so the lower sequence comes first.
        return picasso$Priority == picasso$Priority2 ? this.request.sequence - priorityFutureTask.request.sequence : picasso$Priority2.ordinal() - picasso$Priority.ordinal();
    }
}
