/*
 * Holds two values, two bounds and a flag word. satisfies() checks each value/bound pair whose
 * 4-bit flag group is non-zero; a zero group leaves that pair unconstrained.
 */
package com.privetra.core;

public final class StateMask {
    public int boundA;
    public int boundB;
    public int flags = 0;
    public int valueA;
    public int valueB;

    // each 4-bit group of flags accepts greater (1), equal (2) or less (4) for one value/bound pair
    public final boolean satisfies() {
		int valA = valueA, valB = valueB;
		int boundA = this.boundA, boundB = this.boundB;
		int flg = flags;
		int cmpAA = valA > boundA ? 1 : valA == boundA ? 2 : 4;
		int cmpAB = valA > boundB ? 1 : valA == boundB ? 2 : 4;
		int cmpBA = valB > boundA ? 1 : valB == boundA ? 2 : 4;
		int cmpBB = valB > boundB ? 1 : valB == boundB ? 2 : 4;

		// Example: flags 3 requires valueA >= boundA, so valueA 5 and boundA 5 give cmpAA 2, and 3
		// & 2 is non-zero, so the check passes.
		if ((flg & 7) != 0) {
			if ((flg & (cmpAA << 0)) == 0) {
				return false;
			}
		}
		if ((flg & (7 << 4)) != 0) {
			if ((flg & (cmpAB << 4)) == 0) {
				return false;
			}
		}
		if ((flg & (7 << 8)) != 0) {
			if ((flg & (cmpBA << 8)) == 0) {
				return false;
			}
		}
		if ((flg & (7 << 12)) != 0) {
			if ((flg & (cmpBB << 12)) == 0) {
				return false;
			}
		}

		return true;
    }
}
