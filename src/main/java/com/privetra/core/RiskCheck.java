package com.privetra.core;

import android.util.SparseArray;

/**
 * One entry of the risk tag: its id, the probe that runs it, its weight in the score, and
 * whether its result is cached for the process (CACHE, by id).
 */
public final class RiskCheck {
  public static final SparseArray<Boolean> CACHE = new SparseArray<Boolean>();

  public final int id;
  public final EnvProbe probe;
  public final int weight;
  public final boolean cacheable;

  public RiskCheck(int id, EnvProbe probe, int weight, boolean cacheable) {
    this.id = id;
    this.probe = probe;
    this.weight = weight;
    this.cacheable = cacheable;
  }

  /** The score of an entry: its weight (no per-id overrides are configured). */
  public static int score(int id, int weight) {
    return weight;
  }
}
