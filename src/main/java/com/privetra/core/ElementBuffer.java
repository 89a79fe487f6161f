package com.privetra.core;

/**
 * A stack of reusable Contacts, as jbox2d's MutableStack: pop hands out the next ready contact
 * (doubling the buffer with fresh ones when all are out), push gives the last one back. Each
 * contact kind supplies its own newElement.
 */
public abstract class ElementBuffer extends BufferBase {

    /** A new array of count contacts for fill. */
    public final Contact[] newArray(int count) {
        return new Contact[count];
    }

    /** A fresh contact of this buffer's kind. */
    public abstract Contact newElement();

    /** The next ready contact; when all are handed out the buffer grows to twice its size. */
    @Override
    public final Contact pop() {
        if (cursor >= size) {
            fill(size * 2);
        }
        return (Contact) elements[cursor++];
    }

    /** Gives back the most recently popped contact's slot to the given contact. */
    @Override
    public final void push(Object contact) {
        elements[--cursor] = contact;
    }
}
