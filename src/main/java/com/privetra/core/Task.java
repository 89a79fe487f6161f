/*
 * Declares an abstract task with a public int state and an execute method.
 */
package com.privetra.core;

public abstract class Task {

	public int state;
	abstract public void execute();
}
