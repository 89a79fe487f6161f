/*
 * Collects index pairs and a plain list of indexes. accept pairs each reported index with
 * lastIndex, which the caller sets beforehand, and stores the smaller one first: lastIndex 7 with
 * index 3 gives (3, 7).
 */
package com.privetra.core;

public final class EdgeBuffer implements IntFilter {
	public final SpatialIndex source;
	public PriorityKey[] edges;
	public int capacity, size;
	public int lastIndex;
	public int[] indices;
	public int edgeLimit, indexCount;

	public EdgeBuffer(DynamicTree source) {
		capacity = 16;
		size = 0;
		edges = new PriorityKey[capacity];
		for (int i = 0; i < capacity; i++) {
			edges[i] = new PriorityKey();
		}
		edgeLimit = 16;
		indexCount = 0;
		indices = new int[edgeLimit];
		this.source = source;
		lastIndex = -1;
	}

	public final void addIndex(int index) {
		if (indexCount == edgeLimit) {
			edgeLimit *= 2;
			int[] ints = new int[edgeLimit];
			System.arraycopy(indices, 0, ints, 0, indices.length);
			indices = ints;
		}
		indices[indexCount] = index;
		++indexCount;
	}

	@Override
	public final boolean accept(int index) {
		// An index equal to lastIndex is never paired with itself. true is returned in every case.
		if (index == lastIndex) {
			return true;
		}
		// Doubling fills the new slots with fresh PriorityKey objects, because pairs are written
		// into existing keys.
		if (size == capacity) {
			PriorityKey[] tmp = edges;
			edges = new PriorityKey[capacity *= 2];
			System.arraycopy(tmp, 0, edges, 0, tmp.length);
			for (int i = tmp.length; i < capacity; i++) {
				edges[i] = new PriorityKey();
			}
		}

		// The pair is stored with the smaller index first.
		if (index < lastIndex) {
			edges[size].primary = index;
			edges[size].secondary = lastIndex;
		} else {
			edges[size].primary = lastIndex;
			edges[size].secondary = index;
		}

		size++;
		return true;
	}
}
