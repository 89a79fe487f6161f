package com.privetra.core;

/** What createFixture makes: a shape with its density, friction and restitution. */
public final class FixtureDef {
  public AbstractShape shape;
  public float density;
  public float friction = 0.2f;
  public float restitution;
}
