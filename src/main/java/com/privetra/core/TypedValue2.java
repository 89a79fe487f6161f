/*
 * Pairs an int type tag with an untyped payload; both fields are final.
 */
package com.privetra.core;

public final class TypedValue2 extends ValueBase {
    public final int type;
    public final Object payload;



    public TypedValue2(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
