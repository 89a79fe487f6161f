package com.privetra.core;

/**
 * A contact between child indexA of fixtureA and child indexB of fixtureB. flags: 2 touching,
 * 8 needs filtering again.
 */
public class Contact {
  public Fixture fixtureA, fixtureB;
  public int indexA, indexB;
  public int flags;
  public Contact prev, next;

  /** Touching is read again from the two proxies' boxes. */
  public void update() {
    Bounds a = fixtureA.proxies[indexA].bounds;
    Bounds b = fixtureB.proxies[indexB].bounds;
    boolean touching = a.lower.x <= b.upper.x && b.lower.x <= a.upper.x && a.lower.y <= b.upper.y && b.lower.y <= a.upper.y;
    flags = touching ? flags | 2 : flags & ~2;
  }
}
