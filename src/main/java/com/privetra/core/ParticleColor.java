package com.privetra.core;

/** One particle's colour. */
public final class ParticleColor {
  public byte r, g, b, a;
}
