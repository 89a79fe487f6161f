/*
 * Holds three float factors, xFactor, yFactor and oneChar, for a PathTypeface; the no-argument
 * constructor leaves all three at 0, and toString prints them in braces.
 */
package com.privetra.typeface;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TypefaceOffset implements Serializable {

    public float xFactor;
    public float yFactor;
    public float oneChar;

	public TypefaceOffset() {
		super();
	}

    public TypefaceOffset(float xFactor, float yFactor, float oneChar) {
		super();
        this.xFactor = xFactor;
        this.yFactor = yFactor;
        this.oneChar = oneChar;
	}

	@Override
	public String toString() {
        return "{xFactor=" + xFactor + ", yFactor=" + yFactor + ", oneChar=" + oneChar + '}';
	}
}
