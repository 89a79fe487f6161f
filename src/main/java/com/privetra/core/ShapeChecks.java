package com.privetra.core;

/**
 * Checks the shape a chain contact is handed. The app has no chain shape, so its callers throw
 * right after; the checks themselves only reject null.
 */
public final class ShapeChecks {
  private ShapeChecks() {
  }

  public static void checkShape(AbstractShape shape) {
    if (shape == null) {
      throw new NullPointerException("shape");
    }
  }

  public static void checkChain(AbstractShape shape) {
    checkShape(shape);
  }
}
