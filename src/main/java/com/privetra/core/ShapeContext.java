package com.privetra.core;

import org.jbox2d.common.Vec2;

public final class ShapeContext {
  public final int kind;
  public final Vec2 lower;
  public final Vec2 upper;

  public ShapeContext() {
    this.kind = 0;
    this.lower = new Vec2();
    this.upper = new Vec2();
  }

  /**
   * Sets this box to the smallest box holding both inputs. This may be one of the inputs, since
   * each coordinate is read before it is written.
   */
  public final void combine(ShapeContext first, ShapeContext second) {
    Vec2 firstLower = first.lower;
    Vec2 secondLower = second.lower;
    this.lower.x = firstLower.x < secondLower.x ? firstLower.x : secondLower.x;
    this.lower.y = firstLower.y < secondLower.y ? firstLower.y : secondLower.y;

    Vec2 firstUpper = first.upper;
    Vec2 secondUpper = second.upper;
    this.upper.x = firstUpper.x > secondUpper.x ? firstUpper.x : secondUpper.x;
    this.upper.y = firstUpper.y > secondUpper.y ? firstUpper.y : secondUpper.y;
  }

  @Override
  public final String toString() {
    switch (this.kind) {
      case 0:
        return "AABB[" + this.lower + " . " + this.upper + "]";
      default:
        return super.toString();
    }
  }

  public final float perimeter() {
    Vec2 upper = this.upper;
    Vec2 lower = this.lower;
    // Full perimeter, 2 * (width + height). Example: lower (0,0) and upper (3,2) give 10. No check
    // that upper is at least lower.
    return (upper.x - lower.x + upper.y - lower.y) * 2.0F;
  }
}
