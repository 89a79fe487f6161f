/*
 * Tests two circle fixtures for overlap. Each local center is moved into world space with its
 * transform; if the distance between centers does not exceed the radii sum, the manifold gets one
 * CIRCLES point holding both local centers. Otherwise pointCount stays zero.
 */
package com.privetra.core;

import org.jbox2d.collision.Manifold.ManifoldType;
import org.jbox2d.common.Rot;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

public final class CircleContact extends Contact {
	public CircleContact(WorldPool world) {
        super(world);
    }

    @Override
    public final void evaluate(ContactManifold manifold, Transform xf1, Transform xf2) {
        CircleShape circle1 = (CircleShape) fixtureA.shape;
        CircleShape circle2 = (CircleShape) fixtureB.shape;

		manifold.pointCount = 0;
		Vec2 p1 = circle1.center;
		Vec2 p2 = circle2.center;
		Rot q = xf1.q;
		// Rotates the local center by the cosine/sine pair, then adds the translation.
		float x1 = (q.c * p1.x - q.s * p1.y) + xf1.p.x;
		float y1 = (q.s * p1.x + q.c * p1.y) + xf1.p.y;
		Rot q1 = xf2.q;
		float x2 = (q1.c * p2.x - q1.s * p2.y) + xf2.p.x;
		float y2 = (q1.s * p2.x + q1.c * p2.y) + xf2.p.y;
		float dx = x2 - x1;
		float dy = y2 - y1;
		// The sum of the two shapes' radii serves as the contact distance.
		float radius = circle1.radius + circle2.radius;
		// Squared lengths avoid a square root, and touching counts as contact: centers 3 apart
		// with radii 1 and 2 give 9 > 9, which is false.
		if (dx * dx + dy * dy > radius * radius) {
			return;
		}
		manifold.type = ManifoldType.CIRCLES;
		manifold.localPoint.set(p1);
		manifold.localNormal.setZero();
		manifold.pointCount = 1;
		manifold.points[0].localPoint.set(p2);
		ContactId contactId = manifold.points[0].id;
		contactId.indexA = 0;
		contactId.typeA = 0;
		contactId.indexB = 0;
		contactId.typeB = 0;
    }
}
