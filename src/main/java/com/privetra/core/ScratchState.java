package com.privetra.core;

/** One thread's scratch objects, made by ScratchThreadLocal on that thread's first get(). */
public final class ScratchState {
  public final PhysicsScratch scratch = new PhysicsScratch();
}
