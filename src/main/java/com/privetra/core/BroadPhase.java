package com.privetra.core;

/** The broad phase: its tree of proxy boxes, which is also what queries look entries up in. */
public final class BroadPhase extends EntryHolder {
  public final Object tree = new DynamicTree();

  public BroadPhase() {
    adapter = tree;
  }
}
