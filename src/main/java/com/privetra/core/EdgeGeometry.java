package com.privetra.core;

import org.jbox2d.collision.shapes.ShapeType;
import org.jbox2d.common.Vec2;

/**
 * A line segment from vertex1 to vertex2, with its skin radius in radius as every shape has.
 * The app builds no segment shape, so this stays abstract; contacts only cast to it.
 */
public abstract class EdgeGeometry extends AbstractShape {
  public final Vec2 vertex1 = new Vec2();
  public final Vec2 vertex2 = new Vec2();

  public EdgeGeometry() {
    super(ShapeType.EDGE);
  }
}
