package com.privetra.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Base for immutable lists: every mutator throws UnsupportedOperationException. equals and
 * hashCode follow the List contract, so it equals any List with equal elements in the same order.
 */
public abstract class ReadOnlyList extends kotlin.collections.AbstractCollection implements List {
  @Override
  public final int lastIndexOf(Object other) {
    // Walks backward from the end, so the last match wins. Returns -1 for an empty list or when
    // there is no match.
    ListIter it = new ListIter(this, this.getSize());

    do {
      if (!it.hasPrevious()) {
        return -1;
      }
    } while (!AnimationTask.areEqual(it.previous(), other));

    return it.index;
  }

  @Override
  public final Object set(int index, Object element) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public final void add(int index, Object element) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public final boolean addAll(int index, Collection elements) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof List)) {
      return false;
    } else {
      Collection otherCollection = (Collection) other;
      AnimationTask.checkNotNullParameter(otherCollection, "other");
      // Checking sizes first means otherIterator can never run out inside the loop.
      if (this.size() != otherCollection.size()) {
        return false;
      } else {
        Iterator thisIterator = this.iterator();
        Iterator otherIterator = ((Collection) other).iterator();

        do {
          if (!thisIterator.hasNext()) {
            return true;
          }
        } while (AnimationTask.areEqual(thisIterator.next(), otherIterator.next()));

        return false;
      }
    }
  }

  @Override
  public final int hashCode() {
    Iterator it = this.iterator();

    int hashCode = 1;
    while (it.hasNext()) {
      Object element = it.next();
      // Same formula as java.util.List. Example: [1, 2] gives (1*31+1)*31+2 = 994.
      hashCode = hashCode * 31 + (element != null ? element.hashCode() : 0);
    }

    return hashCode;
  }

  @Override
  public final List subList(int fromIndex, int toIndex) {
    // Returns a view, not a copy; SubList checks the bounds.
    return new SubList(this, fromIndex, toIndex);
  }

  @Override
  public final Object remove(int index) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public final int indexOf(Object other) {
    int idx = 0;
    Iterator it = this.iterator();

    while (it.hasNext()) {
      if (AnimationTask.areEqual(it.next(), other)) {
        return idx;
      }

      ++idx;
    }

    return -1;
  }

  @Override
  public final ListIterator listIterator() {
    return new ListIter(this, 0);
  }

  @Override
  public final ListIterator listIterator(int index) {
    return new ListIter(this, index);
  }

  @Override
  public Iterator iterator() {
    return new ArrayIterator(this);
  }
}
