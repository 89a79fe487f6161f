package com.privetra.core;

import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;

/**
 * A contact as the position pass reads it: the manifold's local points, normal and point
 * (localPointA), its type and the two shapes' radii. ManifoldSolver turns one point into world
 * space.
 */
public final class PositionConstraint {
  public final Vec2[] localPoints = new Vec2[MathConstants.maxPoints];
  public final Vec2 localNormal = new Vec2();
  public final Vec2 localPointA = new Vec2();
  public Manifold.ManifoldType type;
  public float radiusA;
  public float radiusB;

  public PositionConstraint() {
    for (int i = 0; i < localPoints.length; i++) {
      localPoints[i] = new Vec2();
    }
  }
}
