package com.privetra.core;

/**
 * A boxed unsigned long (Kotlin's ULong), as LongArrayIterator hands out; toString prints the
 * value unsigned.
 */
public final class LongValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof LongValue && ((LongValue) other).value == value;
    }

    @Override
    public final int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        return Long.toUnsignedString(value);
    }
}
