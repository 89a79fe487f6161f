package com.privetra.core;

public final class ChunkedList {
    private static final int SEGMENT_SIZE = 5;

    public final Object[] firstChunk = new Object[SEGMENT_SIZE];

    public Object[] tailChunk = firstChunk;
    public int size;

    // the last slot of a full chunk links to the next chunk
    public void add(Object node) {
		Object[] curChunk = tailChunk;
		// size counts items in the tail chunk only. The last of the 5 slots is kept for the link,
		// so each chunk holds 4 items.
		if (size == SEGMENT_SIZE - 1) {
			Object[] nextChunk = new Object[SEGMENT_SIZE];
			curChunk[SEGMENT_SIZE - 1] = nextChunk;
			tailChunk = nextChunk;
			curChunk = nextChunk;
			size = 0;
		}
		curChunk[size++] = node;
    }
}
