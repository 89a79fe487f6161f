package com.privetra.core;

/**
 * The handle of one scheduled task: an RxJava Disposable, so disposing it cancels the task.
 */
public interface TaskHandle extends io.reactivex.disposables.Disposable {
}
