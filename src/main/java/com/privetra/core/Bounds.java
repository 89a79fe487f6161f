package com.privetra.core;

import org.jbox2d.common.Vec2;

/** An axis-aligned box of a fixture proxy, as the particle pass reads it. */
public final class Bounds {
  public final Vec2 lower = new Vec2();
  public final Vec2 upper = new Vec2();
}
