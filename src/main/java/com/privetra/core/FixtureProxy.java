package com.privetra.core;

/** A fixture's entry in the broad phase: its proxy id and box; body is the fixture. */
public final class FixtureProxy extends BodyEntry {
  public int proxyId = -1;
  public final Bounds bounds = new Bounds();
}
