/*
 * Polygon shape whose vertices and normals live in arrays of MathConstants.MAX_POLYGON_VERTICES
 * preallocated vectors, with vertexCount marking how many are in use. setAsBox fills them for a
 * rectangle. computeMass derives the mass, center and inertia from the used vertices, and
 * computeAABB bounds them under a transform. copy and clone build a fresh shape and copy every
 * slot into it.
 */
package com.privetra.core;

import org.jbox2d.collision.shapes.ShapeType;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

public final class PolygonShape extends Shape {

    public PolygonShape() {
        super(ShapeType.POLYGON);
        new Transform();
        vertexCount = 0;
        // Every slot is allocated up front, so setters overwrite vectors in place instead of
        // allocating.
        vertices = new Vec2[MathConstants.MAX_POLYGON_VERTICES];
        for(int i = 0; i < vertices.length; ++i) {
            vertices[i] = new Vec2();
        }

        normals = new Vec2[MathConstants.MAX_POLYGON_VERTICES];
        for (int i = 0; i < normals.length; ++i) {
            normals[i] = new Vec2();
        }

        radius = MathConstants.POLYGON_RADIUS;
        center.setZero();
    }

    public int vertexCount;

    public final Vec2[] vertices;
    public final Vec2[] normals;

    public final Vec2 center = new Vec2();

    @Override
    public Shape copy() {
        PolygonShape shape = new PolygonShape();
        shape.center.set(center);
        // Copies all slots, including those beyond vertexCount, into the new shape's own vectors,
        // so no Vec2 is shared.
        for (int i = 0; i < shape.normals.length; ++i) {
            shape.normals[i].set(normals[i]);
            shape.vertices[i].set(vertices[i]);
        }
        shape.radius = radius;
        shape.vertexCount = vertexCount;
        return shape;
    }

    /**
     * Scratch vectors reused by computeMass so it allocates nothing; their contents are
     * overwritten on each call.
     */
    public final Vec2 centroid  = new Vec2();
    public final Vec2 s       = new Vec2();
    public final Vec2 e1      = new Vec2();
    public final Vec2 e2      = new Vec2();
    /**
     * @param massData The data to fill
     */
    @Override
    public void computeMass(MassData massData, float density) {
        // Polygon mass, centroid, and inertia.
        centroid.setZero();
        float area = 0f;
        float I = 0f;

        // s is the reference point for forming triangles.
        s.setZero();
        for (int i = 0; i < vertexCount; ++i) {
            s.addLocal(vertices[i]);
        }
        // vertexCount must be above zero; with zero vertices the factor is infinite and s becomes
        // NaN.
        s.mulLocal(1.0f / vertexCount);

        final float inv3 = 1.0f / 3.0f;

        for (int i = 0; i < vertexCount; ++i) {
            // Triangle vertices.
            e1.set(vertices[i]).subLocal(s);
            // The last edge wraps back to vertex 0, which closes the fan of triangles around s.
            if (i + 1 < vertexCount) {
                e2.set(vertices[i + 1]).subLocal(s);
            } else {
                e2.set(vertices[0]).subLocal(s);
            }

            // D is twice the signed triangle area. For the unit square (0,0),(1,0),(1,1),(0,1), s
            // is (0.5,0.5) and each triangle gives D 0.5, so the area is 1.
            float D = Vec2.cross(e1, e2);

            float triangleArea = 0.5f * D;
            area += triangleArea;

            // Area weighted centroid
            centroid.x += (e1.x + e2.x) * (triangleArea * inv3);
            centroid.y += (e1.y + e2.y) * (triangleArea * inv3);

            float ex1 = e1.x, ey1 = e1.y;
            float ex2 = e2.x, ey2 = e2.y;

            float intx2 = ex1*ex1 + ex2*ex1 + ex2*ex2;
            float inty2 = ey1*ey1 + ey2*ey1 + ey2*ey2;

            I += (0.25f * inv3 * D) * (intx2 + inty2);
        }

        // Total mass
        massData.startAngle = density * area;

        // Center of mass
        centroid.mulLocal(1.0f / area);
        // centroid was relative to s, so adding s moves the center back into shape coordinates,
        // which gives (0.5,0.5) for the unit square.
        massData.center.set(centroid).addLocal(s);
        // Inertia tensor relative to the local origin.
        massData.angle = density * I;
        // Moves the inertia from s to the origin; with density 2 the unit square gets 2/6 + 2 *
        // (0.5 - 0) = 4/3.
        massData.angle += massData.startAngle*(Vec2.dot(massData.center, massData.center) - Vec2.dot(centroid, centroid));
    }

    /**
     * @param aabb the bounds to fill
     * @param xf a transform.
     */
    @Override public void computeAABB(ShapeContext aabb, Transform xf) {
        Vec2 lower = aabb.lower;
        Vec2 upper = aabb.upper;
        Vec2 v1 = vertices[0];
        // Rotates by q (c cosine, s sine) and then adds p; vertex 0 seeds both corners, so at
        // least one vertex must be set.
        float lx = xf.q.c * v1.x - xf.q.s * v1.y + xf.p.x;
        float ly = xf.q.s * v1.x + xf.q.c * v1.y + xf.p.y;
        lower.x = lx;
        lower.y = ly;
        upper.x = lx;
        upper.y = ly;

        for (int i = 1; i < vertexCount; ++i) {
            Vec2 v2 = vertices[i];
            float vx = xf.q.c * v2.x - xf.q.s * v2.y + xf.p.x;
            float vy = xf.q.s * v2.x + xf.q.c * v2.y + xf.p.y;
            lower.x = lower.x < vx ? lower.x : vx;
            lower.y = lower.y < vy ? lower.y : vy;
            upper.x = upper.x > vx ? upper.x : vx;
            upper.y = upper.y > vy ? upper.y : vy;
        }

        // Every side is widened by the radius. For example, x from 0 to 2 with radius 0.1 becomes
        // -0.1 to 2.1.
        lower.x -= radius;
        lower.y -= radius;
        upper.x += radius;
        upper.y += radius;
    }

    @Override
    public void clearCache() {}

    /**
     * Build vertices to represent an axis-aligned box.
     * @param hx the half-width.
     * @param hy the half-height.
     */
    public final void setAsBox(float hx, float hy) {
        // Corners run counterclockwise from (-hx,-hy), and normals[i] points outward from the edge
        // between vertex i and i+1; hx 2 and hy 1 give a 4 by 2 box centered on the origin, and
        // the radius is left unchanged.
        vertexCount = 4;
        vertices[0].set(-hx, -hy);
        vertices[1].set(hx, -hy);
        vertices[2].set(hx, hy);
        vertices[3].set(-hx, hy);
        normals[0].set(0.0f, -1.0f);
        normals[1].set(1.0f, 0.0f);
        normals[2].set(0.0f, 1.0f);
        normals[3].set(-1.0f, 0.0f);
        center.setZero();
    }

    @Override
    public final Object clone() {
        // Builds the same independent copy as copy().
        PolygonShape shape = new PolygonShape();
        shape.center.set(center);
        for (int i = 0; i < shape.normals.length; ++i) {
            shape.normals[i].set(normals[i]);
            shape.vertices[i].set(vertices[i]);
        }
        shape.radius = radius;
        shape.vertexCount = vertexCount;
        return shape;
    }
}
