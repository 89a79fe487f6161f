package com.privetra.core;

import org.jbox2d.common.Transform;

/**
 * A contact between child indexA of fixtureA and child indexB of fixtureB. flags: 2 touching,
 * 8 needs filtering again.
 */
public class Contact {
  public Fixture fixtureA, fixtureB;
  public int indexA, indexB;
  public int flags;
  public Contact prev, next;
  /** The collider and scratch objects shared by the world's contacts; null for a bare contact. */
  public WorldPool pool;

  public Contact() {
  }

  public Contact(WorldPool pool) {
    this.pool = pool;
  }

  /** Starts this contact over for the given pair of children: not touching, unlinked. */
  public void reset(Fixture fixtureA, int indexA, Fixture fixtureB, int indexB) {
    this.fixtureA = fixtureA;
    this.indexA = indexA;
    this.fixtureB = fixtureB;
    this.indexB = indexB;
    flags = 0;
    prev = null;
    next = null;
  }

  /** Fills manifold with the points where the two shapes meet; a bare contact finds none. */
  public void evaluate(ContactManifold manifold, Transform xfA, Transform xfB) {
    manifold.pointCount = 0;
  }

  /** Touching is read again from the two proxies' boxes. */
  public void update() {
    Bounds a = fixtureA.proxies[indexA].bounds;
    Bounds b = fixtureB.proxies[indexB].bounds;
    boolean touching = a.lower.x <= b.upper.x && b.lower.x <= a.upper.x && a.lower.y <= b.upper.y && b.lower.y <= a.upper.y;
    flags = touching ? flags | 2 : flags & ~2;
  }
}
