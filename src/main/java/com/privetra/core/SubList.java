package com.privetra.core;

import java.util.RandomAccess;

public final class SubList extends ReadOnlyList implements RandomAccess {
  public final ReadOnlyList list;
  public final int offset;
  public final int size;

  @Override
  public final Object get(int index) {
    int size = this.size;
    if (index >= 0 && index < size) {
      int offset = this.offset;
      return this.list.get(index + offset);
    } else {
      throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }
  }

  @Override
  public final int getSize() {
    return this.size;
  }

  /**
   * View from fromIndex inclusive to toIndex exclusive; the bounds are fixed here. Example: (2, 5)
   * gives size 3, and get(0) reads list.get(2).
   */
  public SubList(ReadOnlyList list, int fromIndex, int toIndex) {
    AnimationTask.checkNotNullParameter(list, "list");
    this.list = list;
    this.offset = fromIndex;
    int listSize = list.getSize();
    if (fromIndex >= 0 && toIndex <= listSize) {
      if (fromIndex <= toIndex) {
        this.size = toIndex - fromIndex;
      } else {
        throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
      }
    } else {
      throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + listSize);
    }
  }
}
