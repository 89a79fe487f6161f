/*
 * Holds a start point, end point and count, and reuses instances through one static pool shared by
 * all callers.
 */
package com.privetra.core;

public final class PoolEntry2 {
	public Point2 startPoint, endPoint;
	public int count;
	public static final ObjectPool pool = new ObjectPool(20, 1);

	/**
	 * Returns a pooled instance when acquire yields one, otherwise allocates a new one; a reused
	 * entry keeps whatever fields it last held.
	 */
	public static PoolEntry2 obtain() {
		PoolEntry2 poolEntry2 = (PoolEntry2) pool.acquire();
		return poolEntry2 == null ? new PoolEntry2() : poolEntry2;
	}
}
