package com.privetra.core;

/**
 * The body World makes. The particle pass also reads it as a fixture: its shape, the body it
 * moves with (motion) and its proxies (fixtures).
 */
public final class PhysicsBody extends Body {
  public BodyShape shape;
  public Body motion = this;
  public FixtureProxy[] fixtures = new FixtureProxy[0];

  PhysicsBody(org.jbox2d.dynamics.Body engine, World world) {
    super(engine, world);
  }
}
