/*
 * Plain data holder for a physics fixture: body, a next link to another Fixture, proxies with
 * proxyCount, shape, density, friction, restitution and a CollisionFilter. References start null
 * and numbers at zero, apart from the preallocated bounds, centroid and filter objects.
 */
package com.privetra.core;

import org.jbox2d.common.Vec2;

public final class Fixture extends PhysicsFixture {
  public final ShapeContext aabbMin = new ShapeContext();
  public final ShapeContext aabbMax = new ShapeContext();
  public final Vec2 centroid = new Vec2();
  public PhysicsBody body = null;
  public Fixture next = null;
  public FixtureProxy[] proxies = null;
  public int proxyCount = 0;
  public AbstractShape shape = null;
  public float density;
  public final CollisionFilter filter = new CollisionFilter();
  public float friction;
  public float restitution;

  public Fixture() {
  }
}
