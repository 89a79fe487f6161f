package com.privetra.core;

import org.jbox2d.common.Sweep;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

/**
 * A rigid body of a World. The engine body (jbox2d) does the simulation; transform, sweep, force
 * and linearVelocity are the engine body's own objects, so they always show its current state.
 */
public class Body extends PhysicsShape {
  public final org.jbox2d.dynamics.Body engine;
  public final World world;
  public final BodyType type;
  public Body next;
  public final Transform transform;
  public final Sweep sweep;
  public final Vec2 force;
  public final Vec2 linearVelocity;
  public Fixture fixtureList;

  protected Body(org.jbox2d.dynamics.Body engine, World world) {
    this.engine = engine;
    this.world = world;
    type = engine.m_type;
    transform = engine.m_xf;
    sweep = engine.m_sweep;
    force = engine.m_force;
    linearVelocity = engine.m_linearVelocity;
    body = transform;
  }

  public boolean isAwake() {
    return engine.isAwake();
  }

  public void setAwake(boolean flag) {
    engine.setAwake(flag);
  }

  /** Wakes the body and adds the force at the world point; static bodies ignore it. */
  @Override
  public void applyForce(Vec2 force, Vec2 point) {
    engine.applyForce(force, point);
  }

  /** Adds a fixture of the definition's shape; the world looks for its contacts at the next step. */
  public Fixture createFixture(FixtureDef def) {
    org.jbox2d.dynamics.FixtureDef engineDef = new org.jbox2d.dynamics.FixtureDef();
    engineDef.shape = engineShape(def.shape);
    engineDef.density = def.density;
    engineDef.friction = def.friction;
    engineDef.restitution = def.restitution;
    engine.createFixture(engineDef);
    Fixture fixture = new Fixture();
    // World makes every body a PhysicsBody.
    fixture.body = (PhysicsBody) this;
    fixture.shape = def.shape.copy();
    fixture.density = def.density;
    fixture.friction = def.friction;
    fixture.restitution = def.restitution;
    fixture.next = fixtureList;
    fixtureList = fixture;
    world.flags |= 1;
    return fixture;
  }

  /** The engine's shape for one of ours: a polygon keeps its vertices, a circle its centre; density holds the radius. */
  private static org.jbox2d.collision.shapes.Shape engineShape(AbstractShape shape) {
    if (shape instanceof PolygonShape) {
      PolygonShape polygon = (PolygonShape) shape;
      org.jbox2d.collision.shapes.PolygonShape result = new org.jbox2d.collision.shapes.PolygonShape();
      result.set(polygon.vertices, polygon.vertexCount);
      result.m_radius = polygon.radius;
      return result;
    }
    org.jbox2d.collision.shapes.CircleShape result = new org.jbox2d.collision.shapes.CircleShape();
    result.m_radius = shape.radius;
    if (shape instanceof CircleShape) {
      result.m_p.set(((CircleShape) shape).center);
    }
    return result;
  }
}
