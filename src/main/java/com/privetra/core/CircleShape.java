/*
 * A circle for the physics code: copy duplicates center and radius, computeAabb boxes the circle
 * after transforming its center, and computeMass writes mass, center and inertia into a Sweep2's
 * fields.
 */
package com.privetra.core;

import org.jbox2d.collision.shapes.ShapeType;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

/** A circle of the shape's radius around center. */
public final class CircleShape extends AbstractShape {
  public final Vec2 center = new Vec2();

  public CircleShape() {
    super(ShapeType.CIRCLE);
  }

  @Override
  public AbstractShape copy() {
    CircleShape shape = new CircleShape();
    shape.center.set(center);
    shape.radius = radius;
    return shape;
  }

  @Override
  public void computeAabb(ShapeContext aabb, Transform xf) {
    // Rotates center by xf.q and adds xf.p: center (1,0) with c 0, s 1 and p (0,0) gives (0,1).
    float px = xf.q.c * center.x - xf.q.s * center.y + xf.p.x;
    float py = xf.q.s * center.x + xf.q.c * center.y + xf.p.y;
    aabb.lower.set(px - radius, py - radius);
    aabb.upper.set(px + radius, py + radius);
  }

  /** Mass in startAngle, inertia about the origin in angle. */
  @Override
  public void computeMass(Sweep2 massData, float density) {
    float r = this.radius;
    massData.startAngle = density * (float) Math.PI * r * r;
    massData.center.set(center);
    // Disc inertia m·r²/2 plus m·|center|² moves it to the body origin.
    massData.angle = massData.startAngle * (0.5f * r * r + Vec2.dot(center, center));
  }

  @Override
  public void reset() {
  }
}
