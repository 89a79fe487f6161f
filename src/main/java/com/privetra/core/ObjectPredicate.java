package com.privetra.core;

import io.reactivex.functions.Predicate;

/**
 * An Rx predicate over any value (Rectangle's always-true and, in mode 21, always-false tests).
 */
public interface ObjectPredicate extends Predicate<Object> {
}
