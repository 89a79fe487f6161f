/*
 * A fixed-capacity vertex buffer with a count and a radius. loadFromShape copies a shape's points
 * into the preallocated Vec2 slots, and getSupportIndex then finds the loaded vertex lying
 * farthest along a direction.
 */
package com.privetra.core;

import org.jbox2d.common.Vec2;

public final class PolygonVertices {
  public final Vec2[] vertices = new Vec2[MathConstants.maxPolygonVertices];
  public int vertexCount;
  public float radius;

  public PolygonVertices() {
    // Each slot gets a Vec2 up front, so loading copies coordinates with set instead of
    // allocating.
    for (int index = 0; index < this.vertices.length; index++) {
       this.vertices[index] = new Vec2();
    }

    this.vertexCount = 0;
    this.radius = 0.0F;
  }

  public final int getSupportIndex(Vec2 vector) {
    Vec2[] vertices = this.vertices;
    int supportIndex = 0;
    // vertices[0] is read even when vertexCount is 0, which gives index 0. For vertices (0,0),
    // (2,1), (1,3) and direction (0,1), the dot products are 0, 1 and 3, so the result is 2; ties
    // keep the earlier index because the test is strict.
    float dotProduct = Vec2.dot(vertices[0], vector);

    for (int index = 1; index < this.vertexCount; index++) {
      float currentDot = Vec2.dot(this.vertices[index], vector);
      if (currentDot > dotProduct) {
        supportIndex = index;
        dotProduct = currentDot;
      }
    }

    return supportIndex;
  }

  public final void loadFromShape(AbstractShape shape) {
    // A circle loads one vertex at its center, an edge loads two, and a polygon copies vertexCount
    // points, which must not exceed maxPolygonVertices. Case 3 calls ShapeChecks.checkChain and
    // throws, and any other ordinal leaves the buffer unchanged.
    switch (shape.shapeType.ordinal()) {
      case 0: {
        CircleShape circleShape = (CircleShape) shape;
        this.vertices[0].set(circleShape.center);
        this.vertexCount = 1;
        this.radius = circleShape.radius;
        break;
      }
      case 2: {
        PolygonShape polygonShape = (PolygonShape)shape;
        this.vertexCount = polygonShape.vertexCount;
        this.radius = polygonShape.radius;

        for (int index = 0; index < this.vertexCount; index++) {
          this.vertices[index].set(polygonShape.vertices[index]);
        }
        break;
      }
      case 3:
        ShapeChecks.checkChain(shape);
        throw null;
      case 1: {
        EdgeGeometry edgeShape = (EdgeGeometry)shape;
        Vec2 first = this.vertices[0];
        edgeShape.getClass();
        first.set(edgeShape.vertex1);
        Vec2 second = this.vertices[1];
        edgeShape.getClass();
        second.set(edgeShape.vertex2);
        this.vertexCount = 2;
        this.radius = edgeShape.radius;
        break;
      }
      default:
        break;
    }
  }
}
