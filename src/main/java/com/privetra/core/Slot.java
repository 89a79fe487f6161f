/*
 * Holds a fixed owner, index and size as one IndexedEntry.
 */
package com.privetra.core;

public final class Slot implements IndexedEntry {
	public final SlotOwner owner;
	public final int index;
	public final int size;

	public Slot(SlotOwner owner, int index, int size) {
        this.owner = owner;
        this.index = index;
        this.size = size;
	}
}
