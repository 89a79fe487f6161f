/*
 * Action with no behaviour whose toString returns the literal EmptyAction.
 */
package com.privetra.core;

public final class EmptyAction implements Action{

	@Override
	public final String toString() {
		return "EmptyAction";
	}
}
