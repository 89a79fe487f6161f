/*
 * Holds a start angle, a current angle and a center vector. The copy constructor clones center so
 * copies do not share the Vec2.
 */
package com.privetra.core;

import org.jbox2d.common.Vec2;

public final class Sweep2
{
	public float startAngle, angle;

	/**
	 * A vector struct.
	 */
	public final Vec2 center;

	public Sweep2()
	{
		angle = startAngle = 0f;
		center = new Vec2();

	}

	public Sweep2(Sweep2 copy)
	{
		startAngle = copy.startAngle;		
		angle = copy.angle;
		center = copy.center.clone();
	}


	@Override
	public final Object clone()
	{
		return new Sweep2(this);
	}
}
