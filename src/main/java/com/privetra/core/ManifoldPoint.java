package com.privetra.core;

import org.jbox2d.common.Vec2;

/**
 * One contact point of a manifold: localPoint in the frame the manifold type names, the impulses
 * carried over to the next step, and the feature id that matches it across steps.
 */
public class ManifoldPoint {
  public final Vec2 localPoint = new Vec2();
  public float normalImpulse;
  public float tangentImpulse;
  public final ContactId id = new ContactId();
}
