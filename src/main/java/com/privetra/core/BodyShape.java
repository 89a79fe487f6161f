package com.privetra.core;

/** A fixture's shape as the particle pass uses it. */
public interface BodyShape {
  void update();
}
