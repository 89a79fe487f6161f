/*
 * Mutable, serializable float width and height with chainable setters. valid() reports whether
 * both sides are positive.
 */
package com.privetra.common.entity;

import java.io.Serializable;

public final class SizeF implements Serializable {
    private float mWidth, mHeight;

    public SizeF() {
    }

    public SizeF(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public SizeF(float width, float height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public float getHeight() {
        return mHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public void reset() {
        // Zero width and height make valid() return false.
        mWidth = mHeight = 0;
    }

    public SizeF setHeight(float height) {
        this.mHeight = height;
        return this;
    }

    public SizeF setWidth(float width) {
        // Returns this, so calls chain, e.g. new SizeF().setWidth(2f).setHeight(1.5f).
        this.mWidth = width;
        return this;
    }

    @Override
    public String toString() {
        // A width of 2 and height of 1.5 print "2.0x1.5".
        return mWidth + "x" + mHeight;
    }

    public boolean valid() {
        // Zero, negative and NaN sides all fail, because NaN > 0 is false.
        return mWidth > 0 && mHeight > 0;
    }
}
