/*
 * Mutable holder for scroll parameters. Index bounds default to -1 and Integer.MAX_VALUE, weight
 * defaults to 1, and positions, velocities and limits default to zero.
 */
package com.privetra.core;

public final class ScrollConfig {
	public int minIndex = -1;
	public int maxIndex = Integer.MAX_VALUE;
	public float startX;
	public float startY;
	public float velocityX;
	public float velocityY;
	public int weight = 1;
	public float minX;
	public float maxX;
	public float minY;
	public float maxY;
	
	public ScrollConfig() {}
	
}
