/*
 * Groups a FontEntry array, keeping the array reference as given.
 */
package com.privetra.core;

public final class ShapeArray implements EntryGroup {
    public final FontEntry[] fixtures;

	public ShapeArray(FontEntry[] fixtures) {
		this.fixtures = fixtures;
	}
}
