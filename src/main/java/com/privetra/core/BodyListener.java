package com.privetra.core;

/** Callbacks of the physics scene: a proxy found by a tree query, a fixture touched by particles, a sensor reading. */
public interface BodyListener extends IntFilter {
  boolean I(int proxyId);

  void l(PhysicsBody fixture);

  void lI(float[] values);

  @Override
  default boolean accept(int i) {
    return I(i);
  }
}
