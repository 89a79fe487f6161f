package com.privetra.core;

/**
 * A job for the worker pool; its result goes to a ResultCallback on the main thread.
 */
public interface WorkTask {
    Object execute() throws Exception;
}
