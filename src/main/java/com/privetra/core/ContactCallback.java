package com.privetra.core;

import org.jbox2d.common.Transform;

public final class ContactCallback extends Contact {

	public ContactCallback(WorldPool contactListener) {
		super(contactListener);
	}

	/**
	 * The casts require fixture A to hold a ShapeGeometry and fixture B a PolygonShape. Any other
	 * shape throws ClassCastException.
	 */
	@Override
	public final void evaluate(DecodedResult result, Transform a, Transform b) {
		((SharedWorldPool) pool).collision
				.collideShapes(result, (ShapeGeometry) fixtureA.shape, a, (PolygonShape) fixtureB.shape, b);
	}

	@Override
	public final void setContact(Fixture fixtureA, int indexA, Fixture fixtureB, int indexB) {
		super.setContact(fixtureA, indexA, fixtureB, indexB);
	}
}
