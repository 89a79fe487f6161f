/*
 * Abstract base for shapes with a jbox2d ShapeType fixed at construction and a mutable radius.
 * Subclasses supply copying, bounding-box computation against a Transform, mass computation for a
 * density, and reset.
 */
package com.privetra.core;

import org.jbox2d.collision.shapes.ShapeType;
import org.jbox2d.common.Transform;

public abstract class AbstractShape {
    public final ShapeType shapeType;

    public float radius;

    /** Create a shape with the given type. */
    public AbstractShape(ShapeType type) {
        shapeType = type;
    }

    public abstract AbstractShape copy();

    public abstract void computeAabb(final ShapeContext aabb, final Transform transform);

    public abstract void computeMass(final Sweep2 massData, final float density);

    public abstract void reset();
}
