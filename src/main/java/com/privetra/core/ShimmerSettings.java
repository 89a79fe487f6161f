package com.privetra.core;

/**
 * How a shimmer looks and runs. direction: 0 left to right, 1 top to bottom, 2 right to left,
 * 3 bottom to top; shape: 0 linear, 1 radial; type: the animator's repeat mode (1 restart,
 * 2 reverse). The band is the highlight between two base colours.
 */
public final class ShimmerSettings {
  public boolean enabled = true;
  public boolean translucent;
  public boolean transparentBackground;
  /** Tilt of the band in degrees. */
  public float angle = 20f;
  public float widthFraction = 1f;
  public float heightFraction = 1f;
  public int direction;
  /** Fixed band size in px; 0 uses the fractions of the bounds. */
  public int width;
  public int height;
  public int shape;
  public int type = 1;
  public int[] colors = {0x4cffffff, 0xffffffff, 0xffffffff, 0x4cffffff};
  public float[] colorPositions = {0.25f, 0.4995f, 0.5005f, 0.75f};
}
