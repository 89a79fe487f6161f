/*
 * Iterates a byte array from position forward, returning each byte boxed as an Object, and removal
 * always throws UnsupportedOperationException.
 */
package com.privetra.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <pre>
 * A read-only iterator over the bytes of a byte array.
 * </pre>
 *
 */
public final class ByteArrayIterator implements Iterator {
  public int position;
  public final byte[] data;

  public ByteArrayIterator(byte[] data) {
    this.data = data;
  }

  @Override
  public boolean hasNext() {
    return position < data.length;
  }

  @Override
  public Object next() {
    return nextByte();
  }

  @Override
  public void remove() {
    throwUnsupported();
  }

  public Object nextByte() {
    try {
      return data[position++];
    } catch (ArrayIndexOutOfBoundsException e) {
      // Undoes the increment from the failed read, so position stays at data.length and hasNext
      // keeps returning false.
      position--;
      throw new NoSuchElementException(e.getMessage());
    }
  }

  public void throwUnsupported() {
    throw new UnsupportedOperationException(
        "Operation is not supported for read-only collection");
  }
}
