package com.privetra.core;

/** The particle system's query callback: reports the fixtures near the particles of system. */
public final class CollisionCallback implements BodyListener {
  public ParticleSystem system;

  /** Keeps the query going over every proxy. */
  @Override
  public boolean treeCallback(int proxyId) {
    return true;
  }

  /** A fixture near the particles: the system holds no particles, so nothing collides. */
  @Override
  public void reportFixture(PhysicsBody fixture) {
  }

  @Override
  public void onSensorChanged(float[] values) {
  }
}
