package com.privetra.core;

/** Maps one value to another (an Rx mapping function). */
public interface Mapper {
  Object apply(Object value) throws Throwable;
}
