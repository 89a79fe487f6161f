/*
 * Plain mutable pair of a float width and an int count, with no behavior of its own.
 */
package com.privetra.core;

public final class Extent {
	public float width;
	public int count;
}
