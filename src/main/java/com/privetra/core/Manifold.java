/*
 * Holds a preallocated array of MathConstants.MAX_MANIFOLD_POINTS ManifoldPoint objects, along
 * with a local normal, two Mat22 matrices and a set of numeric fields.
 */
package com.privetra.core;

import org.jbox2d.common.Mat22;
import org.jbox2d.common.Vec2;

public final class Manifold {
    public final ManifoldPoint[] points;

    public final Vec2 localNormal;

    public final Mat22 rotationMatrix;

    public final Mat22 transform;
    public float friction;
    public int indexA;
    public int typeIndex;
    public int indexB;
    public int pointCount;
    public float mass;
    public float radius;

    public float density;

    public float restitution;

    public float normalX;

    public Manifold() {
        int i = 0;
        this.points = new ManifoldPoint[MathConstants.MAX_MANIFOLD_POINTS];
        this.localNormal = new Vec2();
        this.rotationMatrix = new Mat22();
        this.transform = new Mat22();
        // Fills every slot at construction, so no entry of points starts out null.
        while (i < this.points.length) {
            this.points[i] = new ManifoldPoint();
            i++;
        }
    }


}
