/*
 * Names the four corners of a label, each tied to an integer code from 1 to 4. A private lookup
 * maps a code back to its corner, and two private tests tell whether a corner lies on the left or
 * top side.
 */
package com.privetra.w.other;

public enum TriangleLabelView$Corner {
  /**
   * Top left corner
   */
  TOP_LEFT(1),

  /**
   * Top right corner
   */
  TOP_RIGHT(2),

  /**
   * Bottom left corner
   */
  BOTTOM_LEFT(3),

  /**
   * Bottom right corner
   */
  BOTTOM_RIGHT(4);

  private final int type;

  TriangleLabelView$Corner(int type) {
    this.type = type;
  }

  /**
   * Scans the constants in order and returns the first whose code matches, so any code outside 1
   * to 4, such as 0 or 5, yields TOP_LEFT.
   */
  private static TriangleLabelView$Corner from(int type) {
    for (TriangleLabelView$Corner corner : TriangleLabelView$Corner.values()) {
      if (corner.type == type) {
        return corner;
      }
    }
    // fall back for default
    return TOP_LEFT;
  }

  private boolean left() {
    return this == TriangleLabelView$Corner.TOP_LEFT || this == TriangleLabelView$Corner.BOTTOM_LEFT;
  }

  private boolean top() {
    return this == TriangleLabelView$Corner.TOP_LEFT || this == TriangleLabelView$Corner.TOP_RIGHT;
  }
}
