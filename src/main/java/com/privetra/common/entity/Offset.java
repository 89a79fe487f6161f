/*
 * Mutable, serializable pair of float pixel coordinates that compares and hashes by value. Because
 * equals and hashCode read the mutable fields, an Offset changed while it is a key in a hash
 * collection can no longer be found.
 */
package com.privetra.common.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 像素坐标
 */
@Keep
public final class Offset implements Serializable {
    private float mX, mY;

    public Offset() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // The identity check also makes the same object equal to itself when a coordinate is NaN,
        // which the float comparison below would reject.
        if (this == o) {
            return true;
        }
        if (o instanceof Offset) {
            Offset other = (Offset) o;
            // Float == treats 0.0 and -0.0 as equal and NaN as unequal to anything.
            return this.mX == other.mX && this.mY == other.mY;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0.0 and -0.0 are equal above, so both hash as 0.0.
        int result = Float.floatToIntBits(mX == 0f ? 0f : mX);
        return 31 * result + Float.floatToIntBits(mY == 0f ? 0f : mY);
    }

    public Offset(int x, int y) {
        // Int coordinates are widened to float.
        this.mX = x;
        this.mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void seX(float x) {
        mX = x;
    }

    public void setY(float y) {
        mY = y;
    }

    @Override
    public String toString() {
        // Offset(3, 4) prints "3.0x4.0".
        return mX + "x" + mY;
    }
}
