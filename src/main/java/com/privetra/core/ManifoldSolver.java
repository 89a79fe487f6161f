/*
 * Turns one point of a contact manifold into a world-space normal, a contact point and a
 * separation for two bodies with the given transforms. Each local point is rotated by its body's
 * Rot and then moved by its position: x = c*lx - s*ly + px and y = s*lx + c*ly + py. Results go
 * into the three public fields, which every solve call overwrites, so a caller must read them
 * before solving the next point.
 */
package com.privetra.core;

import org.jbox2d.common.Rot;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

public final class ManifoldSolver {

    public final Vec2 normal = new Vec2();
    public final Vec2 point = new Vec2();
    public float separation;

    public final void solve(PositionConstraint manifold, Transform transformA, Transform transformB, int index) {
        Rot rotA = transformA.q;
        Rot rotB = transformB.q;
        Vec2[] localPoints = manifold.localPoints;
        // This read happens before the switch, so index must be a valid slot of localPoints even
        // for type 0, which does not use it.
        Vec2 clipLocal = localPoints[index];
        int type = manifold.type.ordinal();
        Vec2 localPoint = manifold.localPointA;
        switch (type) {
            case 0:
                {
                    // Type 0 compares two points: localPointA on body A and the first local point
                    // on body B. With world points (0,0) and (3,4) and radii 1 and 1.5, the normal
                    // is (0.6,0.8), the point is the midpoint (1.5,2), and the separation is 5 -
                    // 2.5 = 2.5.
                    Vec2 localPointB = localPoints[0];
                    Vec2 positionA = transformA.p;
                    float pointAX = rotA.c * localPoint.x - rotA.s * localPoint.y + positionA.x;
                    float pointAY = rotA.c * localPoint.y + rotA.s * localPoint.x + positionA.y;
                    Vec2 positionB = transformB.p;
                    float pointBX = rotB.c * localPointB.x - rotB.s * localPointB.y + positionB.x;
                    float pointBY = rotB.c * localPointB.y + rotB.s * localPointB.x + positionB.y;
                    float dx = this.normal.x = pointBX - pointAX;
                    float dy = this.normal.y = pointBY - pointAY;
                    this.normal.normalize();
                    this.point.x = (pointAX + pointBX) * 0.5F;
                    this.point.y = (pointAY + pointBY) * 0.5F;
                    this.separation = dx * this.normal.x + dy * this.normal.y - manifold.radiusA - manifold.radiusB;
                    break;
                }
            default:
                {
                    Vec2 localNormal = manifold.localNormal;
                    switch (type) {
                        case 1:
                            {
                                // For type 1 the face normal and the reference point belong to A,
                                // and the clipped point is entry index on B. The separation is the
                                // clipped point's signed distance from the plane minus both radii,
                                // and the contact point is the clipped point itself.
                                float normalX = this.normal.x = rotA.c * localNormal.x - rotA.s * localNormal.y;
                                float normalY = this.normal.y = rotA.c * localNormal.y + rotA.s * localNormal.x;
                                Vec2 positionA = transformA.p;
                                float planeX = rotA.c * localPoint.x - rotA.s * localPoint.y + positionA.x;
                                float planeY = rotA.c * localPoint.y + rotA.s * localPoint.x + positionA.y;
                                Vec2 positionB = transformB.p;
                                float clipX = rotB.c * clipLocal.x - rotB.s * clipLocal.y + positionB.x;
                                float clipY = rotB.c * clipLocal.y + rotB.s * clipLocal.x + positionB.y;
                                this.separation = (clipY - planeY) * normalY + (clipX - planeX) * normalX - manifold.radiusA - manifold.radiusB;
                                this.point.x = clipX;
                                this.point.y = clipY;
                                return;
                            }
                        case 2:
                            {
                                float normalX = this.normal.x = rotB.c * localNormal.x - rotB.s * localNormal.y;
                                float normalY = this.normal.y = rotB.c * localNormal.y + rotB.s * localNormal.x;
                                Vec2 positionB = transformB.p;
                                float planeX = rotB.c * localPoint.x - rotB.s * localPoint.y + positionB.x;
                                float planeY = rotB.c * localPoint.y + rotB.s * localPoint.x + positionB.y;
                                Vec2 positionA = transformA.p;
                                float clipX = rotA.c * clipLocal.x - rotA.s * clipLocal.y + positionA.x;
                                float clipY = rotA.c * clipLocal.y + rotA.s * clipLocal.x + positionA.y;
                                this.separation = (clipY - planeY) * normalY + (clipX - planeX) * normalX - manifold.radiusA - manifold.radiusB;
                                this.point.x = clipX;
                                this.point.y = clipY;
                                // Type 2 swaps the roles of the two bodies and flips the normal
                                // after the separation has been computed, so the stored normal is
                                // the reverse of B's face normal.
                                this.normal.x *= -1.0F;
                                this.normal.y *= -1.0F;
                                return;
                            }
                        default:
                            // Any other type leaves normal, point and separation as the previous
                            // call set them.
                            return;
                    }
                }
        }
    }
}
