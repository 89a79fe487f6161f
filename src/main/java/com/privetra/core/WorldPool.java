package com.privetra.core;

/**
 * What contacts share while they collide: the collider and its scratch objects. kind is the
 * merged-class kind its maker passes (WrapperHelper makes kind 0).
 */
public class WorldPool {
  public final int kind;
  public final Collision collision = new Collision();

  public WorldPool(int kind) {
    this.kind = kind;
  }
}
