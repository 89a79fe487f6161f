package com.privetra.core;

import java.util.concurrent.Callable;

/**
 * Supplies a scheduler when called (CryptoUtils.callRequireNonNull checks the result).
 */
public interface SchedulerCallable extends Callable<Object> {
}
