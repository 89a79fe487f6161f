package com.privetra.core;

import io.reactivex.functions.Function;

/**
 * An Rx function from any value to any value (Rectangle's identity function, "IdentityFunction").
 */
public interface ObjectFunction extends Function<Object, Object> {
}
