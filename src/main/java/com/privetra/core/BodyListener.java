package com.privetra.core;

/** Callbacks of the physics scene: a proxy found by a tree query, a fixture touched by particles, a sensor reading. */
public interface BodyListener extends IntFilter {
  boolean treeCallback(int proxyId);

  void reportFixture(PhysicsBody fixture);

  void onSensorChanged(float[] values);

  @Override
  default boolean accept(int i) {
    return treeCallback(i);
  }
}
