/*
 * Wraps a signed Java byte so it orders and prints as an unsigned value from 0 to 255; equality
 * and hashing use the raw byte.
 */
package com.privetra.core;

public final class UnsignedByte implements Comparable {

    public final byte value;

    /**
     * Throws ClassCastException for a non-UnsignedByte argument.
     */
    public final int compareTo(Object object) {
        byte otherValue = ((UnsignedByte) object).value;
        // Masking with 255 lifts negatives into 128..255, so (byte)-1 compares as 255 and ranks
        // above (byte)1.
        int thisVal = value & 255;
        int anotherVal = otherValue & 255;
        return (thisVal < anotherVal ? -1 : (thisVal == anotherVal ? 0 : 1));
    }

    public final boolean equals(Object object) {
        return object instanceof UnsignedByte
                && value == ((UnsignedByte) object).value;
    }

    public final String toString() {
        return String.valueOf((int) value & 255);
    }

    public UnsignedByte(byte primitive) {
        value = primitive;
    }

    /**
     * Returns the signed byte, which still agrees with equals because both use the same raw value.
     */
    public final int hashCode() {
        return value;
    }
}
