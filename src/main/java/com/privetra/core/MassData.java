package com.privetra.core;

import org.jbox2d.common.Vec2;

/** A shape's mass (startAngle), rotational inertia about its origin (angle) and centroid (center). */
public final class MassData {
  public float startAngle, angle;
  public final Vec2 center = new Vec2();
}
