package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.jbox2d.common.Vec2;

/**
 * The physics world that PhysicsLayout steps. The simulation is jbox2d's World (engine): solve
 * runs its whole step, including contacts and the time-of-impact pass. flags: 1 new fixture,
 * 2 locked, 4 clear forces after a step.
 */
public final class World {
  public final org.jbox2d.dynamics.World engine;
  public final Timer stepTimer = new Timer();
  public final Timer tempTimer = new Timer();
  public final ContactManager contactManager = new ContactManager();
  public int flags = 4;
  public final TimeStep timeStep = new TimeStep();
  public float invDt0;
  public boolean warmStarting = true;
  public boolean stepComplete = true;
  public boolean continuousPhysics = true;
  public final Profile profile = new Profile();
  public final ParticleSystem particleSystem = new ParticleSystem(this);
  public final Vec2 gravity;
  public final NoSubscriberEvent queryWrapper = new NoSubscriberEvent(0, null);
  public Body bodyList;

  public World(Vec2 gravity) {
    this.gravity = gravity.clone();
    engine = new org.jbox2d.dynamics.World(this.gravity.clone());
  }

  public Body createBody(BodyDef def) {
    org.jbox2d.dynamics.BodyDef engineDef = new org.jbox2d.dynamics.BodyDef();
    engineDef.type = def.type;
    engineDef.position.set(def.position);
    engineDef.linearVelocity.set(def.linearVelocity);
    engineDef.allowSleep = def.allowSleep;
    engineDef.awake = def.awake;
    engineDef.active = def.active;
    Body body = new PhysicsBody(engine.createBody(engineDef), this);
    body.next = bodyList;
    bodyList = body;
    return body;
  }

  /** Takes the body, its fixtures and their contacts out of the world. */
  public void destroyBody(Body body) {
    engine.destroyBody(body.engine);
    if (bodyList == body) {
      bodyList = body.next;
    }
    for (Body b = bodyList; b != null; b = b.next) {
      if (b.next == body) {
        b.next = body.next;
      }
    }
  }

  /** One engine step of step.dt with the step's iterations. */
  public void solve(TimeStep step) {
    engine.setWarmStarting(step.warmStarting);
    engine.setContinuousPhysics(continuousPhysics);
    engine.step(step.dt, step.velocityIterations, step.positionIterations);
  }

  /** The engine's step has already run the time-of-impact pass when continuousPhysics is on. */
  public void solveTOI(TimeStep step) {
  }
}
