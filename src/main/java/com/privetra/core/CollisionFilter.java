package com.privetra.core;

/** Which categories a fixture is in and collides with (jbox2d's defaults: category 1, every mask bit, group 0). */
public final class CollisionFilter {
  public int categoryBits = 0x0001;
  public int maskBits = 0xFFFF;
  public int groupIndex = 0;
}
