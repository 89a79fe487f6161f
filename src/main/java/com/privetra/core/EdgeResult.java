package com.privetra.core;

/** The best separating edge found by Collision.findMaxSeparation: its index and its separation. */
public final class EdgeResult {
  public int edgeIndex;
  public float separation;
}
