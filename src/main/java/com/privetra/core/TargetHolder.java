/*
 * Implements RequestTarget by keeping the TargetSource passed at construction.
 */
package com.privetra.core;

public final class TargetHolder implements RequestTarget {
	public final TargetSource disposable;

	public TargetHolder(TargetSource disposable) {
		this.disposable = disposable;
	}
}
