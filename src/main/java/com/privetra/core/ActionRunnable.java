package com.privetra.core;

import io.reactivex.functions.Function;

/**
 * An Rx function from one value to another; ScalarMapObservable maps its value through it.
 */
public interface ActionRunnable extends Function<Object, Object> {
}
