/*
 * A ThreadLocal that creates a fresh ScratchState on each thread's first get.
 */
package com.privetra.core;

public final class ScratchThreadLocal extends ThreadLocal {
  @Override
  public final Object initialValue() {
    return new ScratchState();
  }
}
