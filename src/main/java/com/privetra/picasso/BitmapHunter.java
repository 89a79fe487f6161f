package com.privetra.picasso;

/**
 * One image load run on Picasso's executor. PriorityFutureTask orders hunters by priority (higher
 * first) and then by sequence, the order in which they were made; the loading itself is left to
 * the subclass's run.
 */
public abstract class BitmapHunter implements Runnable {
    public Picasso$Priority priority;
    public int sequence;
}
