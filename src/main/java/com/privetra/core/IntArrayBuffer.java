package com.privetra.core;

/** A particle buffer of ints; data is an int[]. */
public final class IntArrayBuffer {
  public Object data = new int[0];
}
