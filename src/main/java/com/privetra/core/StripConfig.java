package com.privetra.core;

/** What the particle contact pass reads of the particle system: the particle diameter (length), count and spacing. */
public final class StripConfig {
  public float length;
  public int count;
  public float spacing;
}
