/*
 * Base buffer that keeps an array of preallocated Contact elements, created and filled through the
 * ElementBuffer methods that this object must also implement.
 */
package com.privetra.core;

import org.jbox2d.pooling.IDynamicStack;

/**
 * Base for object buffers.
 */
public abstract class BufferBase implements IDynamicStack {

    public Object[] elements = null;
    public int size = 0;

    public int cursor = 0;

    public BufferBase() {
         fill(10);
    }

    /**
     * Capacity must be at least size for the copy to succeed. Afterwards size equals capacity, so
     * fill(10) leaves ten new elements.
     */
    public final void fill(int capacity) {
        Contact bean;
        ElementBuffer beanDb = (ElementBuffer) this;

        Contact[] objects =  beanDb.newArray(capacity);
        if (elements != null) {
            System.arraycopy(elements, 0, objects, 0, size);
        }

        // Every slot gets a fresh element, including the copied ones
        for (int i = 0; i < objects.length; i++) {

            bean = beanDb.newElement();
            objects[i] = bean;
        }
        elements = objects;
        size = objects.length;
    }
}
