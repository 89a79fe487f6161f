/*
 * A Contact subclass built over a WorldPool whose reset hands the two fixtures and their indices
 * straight to Contact. evaluate runs ShapeChecks.checkShape on fixtureA's shape and then throws,
 * so it fills no manifold.
 */
package com.privetra.core;

import org.jbox2d.collision.shapes.ShapeType;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

public final class CircleBody extends Contact {

   public CircleBody(WorldPool pool) {
      super(pool);
      ShapeType type = ShapeType.CIRCLE;
      new Vec2();
      new Vec2();
      new Vec2();
      new Vec2();
      new Vec2();
      int count = MathConstants.defaultCount;
   }

   @Override
   public final void evaluate(ContactManifold codec, Transform transform, Transform transform2) {
      ShapeChecks.checkShape(this.fixtureA.shape);
      throw null;
   }

   @Override
   public final void reset(Fixture fixture, int index, Fixture fixture2, int index2) {
      super.reset(fixture, index, fixture2, index2);
   }
}
