package com.privetra.core;

import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

/** A body as the shake and tilt passes see it: body is its transform, forces are applied at a world point. */
public abstract class PhysicsShape {
  public Transform body;

  public abstract void applyForce(Vec2 force, Vec2 point);
}
