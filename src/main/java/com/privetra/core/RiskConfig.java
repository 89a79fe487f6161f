package com.privetra.core;

/** Flags of the risk tag; 0 by default. */
public final class RiskConfig {
  public static int flag;
}
