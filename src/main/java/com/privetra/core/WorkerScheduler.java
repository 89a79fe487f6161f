package com.privetra.core;

import io.reactivex.Scheduler;

/**
 * A scheduler that a SchedulerCallable supplies.
 */
public abstract class WorkerScheduler extends Scheduler {
}
