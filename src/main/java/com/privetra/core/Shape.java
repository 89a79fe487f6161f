package com.privetra.core;

import org.jbox2d.collision.shapes.ShapeType;
import org.jbox2d.common.Transform;

/**
 * A collision shape in the names its subclasses implement (copy, computeMass into MassData,
 * computeAABB, clearCache, clone); AbstractShape's own names lead to them.
 */
public abstract class Shape extends AbstractShape implements Cloneable {

    public Shape(ShapeType type) {
        super(type);
    }

    @Override
    public abstract Shape copy();

    public abstract void computeMass(MassData massData, float density);

    public abstract void computeAABB(ShapeContext aabb, Transform transform);

    public abstract void clearCache();

    @Override
    public abstract Object clone();

    @Override
    public final void computeAabb(ShapeContext aabb, Transform transform) {
        computeAABB(aabb, transform);
    }

    @Override
    public final void computeMass(Sweep2 sweep, float density) {
        MassData mass = new MassData();
        computeMass(mass, density);
        sweep.startAngle = mass.startAngle;
        sweep.angle = mass.angle;
        sweep.center.set(mass.center);
    }

    @Override
    public final void reset() {
        clearCache();
    }
}
