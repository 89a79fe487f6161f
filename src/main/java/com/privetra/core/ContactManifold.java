package com.privetra.core;

import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;

/**
 * What a contact's evaluate fills: up to maxPoints points, and localNormal/localPoint read as the
 * type says (CIRCLES: localPoint is A's centre; FACE_A/FACE_B: the reference face's normal and
 * a point on it).
 */
public class ContactManifold {
  public final ManifoldPoint[] points = new ManifoldPoint[MathConstants.maxPoints];
  public final Vec2 localNormal = new Vec2();
  public final Vec2 localPoint = new Vec2();
  public Manifold.ManifoldType type;
  public int pointCount;

  public ContactManifold() {
    for (int i = 0; i < points.length; i++) {
      points[i] = new ManifoldPoint();
    }
  }
}
