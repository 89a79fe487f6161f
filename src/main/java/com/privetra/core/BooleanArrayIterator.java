/*
 * Iterates a boolean array front to back as a read-only Iterator, handing out each element boxed
 * through next. The cursor index starts at zero and moves forward once per successful read.
 * hasNext compares the cursor to the array length, and remove always throws.
 */
package com.privetra.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BooleanArrayIterator implements Iterator
{
    public int index;
    public final boolean array[];

    public BooleanArrayIterator(boolean aflag[])
    {
        array = aflag;
    }

    @Override
    public final boolean hasNext()
    {
        boolean flag;
        if (index < array.length)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public final Object next()
    {
        return nextBoolean();
    }

    /**
     * Reads the element, then advances the cursor. Reading past the end raises
     * NoSuchElementException rather than an array index error.
     */
    public final Object nextBoolean()
    {
        boolean[] values;
        boolean flag1;
        try
        {
            values = array;
            int i = index;
            index = i + 1;
            flag1 = values[i];
        }
        catch (ArrayIndexOutOfBoundsException arrayoutofboundsexception)
        {
            // undo the advance so the iterator stays at the end
            index--;
            throw new NoSuchElementException(arrayoutofboundsexception.getMessage());
        }
        return flag1;
    }

    @Override
    public final void remove()
    {
        throwReadOnly();
    }

    /**
     * Used by remove; it never returns normally.
     */
    public final void throwReadOnly()
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
