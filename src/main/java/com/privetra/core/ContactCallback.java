/*
 * Collides an edge shape on fixture A with a polygon on fixture B and writes the manifold into
 * result. Fixtures with other shape types fail the casts.
 */
package com.privetra.core;

import org.jbox2d.common.Transform;

public final class ContactCallback extends Contact {

	public ContactCallback(WorldPool contactListener) {
		super(contactListener);
	}

	@Override
	public final void evaluate(ContactManifold result, Transform a, Transform b) {
		pool.collision
				.collideShapes(result, (EdgeGeometry) fixtureA.shape, a, (PolygonShape) fixtureB.shape, b);
	}

	@Override
	public final void reset(Fixture fixtureA, int indexA, Fixture fixtureB, int indexB) {
		super.reset(fixtureA, indexA, fixtureB, indexB);
	}
}
