/*
 * Holds a physics world's particle state as public mutable fields that other code reads and writes
 * directly. The constructor only binds the world, and every other field keeps its initializer
 * value until something assigns it.
 */
package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.jbox2d.common.Vec2;

/** The world's particles (none are ever created, so count stays 0) with their buffers and counters. */
public final class ParticleSystem {
  public final World world;
  public int count, allParticleFlags, proxyCount, contactCount, bodyContactCount, pairCount, triadCount;
  public final IntArrayBuffer flagsBuffer = new IntArrayBuffer();
  public final NoSubscriberEvent positionBuffer = new NoSubscriberEvent(Vec2.class);
  public final NoSubscriberEvent velocityBuffer = new NoSubscriberEvent(Vec2.class);
  public final NoSubscriberEvent colorBuffer = new NoSubscriberEvent(ParticleColor.class);
  public final NoSubscriberEvent bodyContactQuery = new NoSubscriberEvent(28);
  public float gravityScale = 1.0f;
  public float particleDiameter = 1.0f;
  public final BoundingBox tempAabb = new BoundingBox();
  public final CollisionCallback collisionCallback = new CollisionCallback();
  /**
   * Starts null, and nothing in this class allocates it, so code that reads it must assign it
   * first.
   */
  public Vec2[] accumulation2Buffer;

  public ParticleSystem(World world) {
    this.world = world;
  }
}
