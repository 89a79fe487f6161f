package com.privetra.core;

/**
 * The app's name for RxJava's Scheduler.Worker: schedule(Runnable, long, TimeUnit), dispose and
 * isDisposed are left to the subclass (HandlerWorker).
 */
public abstract class TaskWorker extends io.reactivex.Scheduler.Worker {
}
