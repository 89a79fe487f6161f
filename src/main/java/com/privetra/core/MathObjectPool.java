/*
 * Fills 100 slots with new math objects whose type the subclass selects through objectType, and
 * sets up a free index at 0 and a 10-slot spare array.
 */
package com.privetra.core;

import org.jbox2d.common.Mat22;
import org.jbox2d.common.Mat33;
import org.jbox2d.common.Rot;
import org.jbox2d.common.Vec2;
import org.jbox2d.common.Vec3;

public abstract class MathObjectPool {
    public final Object[] items = new Object[100];
    public int freeIndex;
    public final Object[] spare;

    /**
     * The cast means this constructor throws ClassCastException for any subclass that is not a
     * TypedMathObjectPool.
     */
    public MathObjectPool() {
        for (int i = 0; i < 100; i++) {
            Object item;
            // The concrete pool decides which kind of object gets pooled.
            switch (((TypedMathObjectPool) this).objectType) {
                case 0:
                    item = new Mat22();
                    break;
                case 1:
                    item = new BoundingBox();
                    break;
                case 2:
                    item = new Rot();
                    break;
                case 3:
                    item = new Mat33();
                    break;
                case 4:
                    item = new Vec2();
                    break;
                // Any objectType outside 0 to 4 falls through to here and pools Vec3 objects.
                default:
                    item = new Vec3();
                    break;
            }
            this.items[i] = item;
        }
        freeIndex = 0;
        spare = new Object[10];
    }

}
