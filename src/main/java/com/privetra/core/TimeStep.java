package com.privetra.core;

/** One simulation step: its length, its inverse, the ratio to the previous step and the solver iterations. */
public final class TimeStep {
  public float dt;
  public float invDt;
  public float dtRatio;
  public int velocityIterations;
  public int positionIterations;
  public boolean warmStarting;
}
