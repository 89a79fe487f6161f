/*
 * Combines ValueAccess and ValueTarget, adding access to a ValueSetter.
 */
package com.privetra.core;

public interface Accessor extends ValueAccess,ValueTarget {
	public ValueSetter getSetter();
}
