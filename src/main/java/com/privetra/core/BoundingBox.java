package com.privetra.core;

/** An axis-aligned box (lowerBound, upperBound): jbox2d's AABB under the engine's own name. */
public class BoundingBox extends org.jbox2d.collision.AABB {
}
