/*
 * Insertion-ordered map kept as a doubly linked list of ListNodeEntry nodes, looked up by a linear
 * equals scan from head. put only appends new keys at the tail and never replaces a value. Every
 * iterator handed out is recorded in a WeakHashMap so that remove can notify each live one before
 * the node is unlinked. equals, hashCode and toString all walk the entries through iterator(), so
 * each of them also registers an iterator.
 */
package com.privetra.core;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class ChainedMap implements Iterable {
   /**
    * First and last nodes; both are null exactly when the map is empty.
    */
   public ListNodeEntry head;
   // Live iterators, notified when a node is removed
   public final WeakHashMap iterators;
   /**
    * Maintained by put and remove alone, so it always equals the number of linked nodes.
    */
   public int size;
   public ListNodeEntry tail;

   public ChainedMap() {
      this.iterators = new WeakHashMap();
      this.size = 0;
   }

   /**
    * Returns the first node whose stored key equals key, or null; cost grows with the number of
    * entries.
    */
   public ListNodeEntry findNode(Object key) {
      ListNodeEntry node;
      for(node = this.head; node != null && !node.entryKey.equals(key); node = node.nextEntry) {}

      return node;
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof ChainedMap)) {
         return false;
      } else {
         ChainedMap otherMap = (ChainedMap)other;
         // Differing sizes rule out equality without walking either list.
         if(this.size != otherMap.size) {
            return false;
         } else {
            Iterator iterator = this.iterator();
            Iterator otherIterator = otherMap.iterator();

            while(iterator.hasNext() && otherIterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               Object otherEntry = otherIterator.next();
               // Two entries match when both are null or when entry.equals(otherEntry) holds, so
               // the comparison depends on order.
               if((entry != null || otherEntry != null) && (entry == null || !entry.equals(otherEntry))) {
                  return false;
               }
            }

            // Equal only if both iterators run out together.
            return !iterator.hasNext() && !otherIterator.hasNext();
         }
      }
   }

   @Override
   public final int hashCode() {
      Iterator iterator = this.iterator();

      int hash;
      // A sum of entry hashes, so equal maps (same entries in the same order) always get the same
      // hash; an empty map gives 0.
      for(hash = 0; iterator.hasNext(); hash += ((Map.Entry)iterator.next()).hashCode()) {
         ;
      }

      return hash;
   }

   @Override
   public final Iterator iterator() {
      IndexedPair iterator = new IndexedPair(this.head, this.tail, 0);
      // The value is a placeholder; only the keys are used, and an iterator drops out once nothing
      // else refers to it.
      this.iterators.put(iterator, Boolean.FALSE);
      return iterator;
   }

   /**
    * An existing key keeps its old value, which is returned: put("a",1) then put("a",2) returns 1
    * and the map still holds 1. A new key is appended at the tail and null is returned.
    */
   public Object put(Object key, Object value) {
      ListNodeEntry existing = this.findNode(key);
      if(existing != null) {
         return existing.entryValue;
      } else {
         ListNodeEntry node = new ListNodeEntry(key, value);
         ++this.size;
         ListNodeEntry last = this.tail;
         if(last == null) {
            this.head = node;
            this.tail = node;
            return null;
         } else {
            last.nextEntry = node;
            node.prevEntry = last;
            this.tail = node;
            return null;
         }
      }
   }

   public Object remove(Object key) {
      ListNodeEntry node = this.findNode(key);
      if(node == null) {
         return null;
      } else {
         --this.size;
         // Each registered iterator is cast to NodeRemovalListener and told first, while the
         // node's prev and next links still point into the list.
         if(!this.iterators.isEmpty()) {
            for(Object listener : this.iterators.keySet()) {
               ((NodeRemovalListener)listener).onNodeRemoved(node);
            }
         }

         // A node with no predecessor was the head, so head moves on to its successor.
         ListNodeEntry prev = node.prevEntry;
         if(prev != null) {
            prev.nextEntry = node.nextEntry;
         } else {
            this.head = node.nextEntry;
         }

         // Symmetrically, a node with no successor was the tail, so tail falls back to its
         // predecessor.
         ListNodeEntry next = node.nextEntry;
         if(next != null) {
            next.prevEntry = prev;
         } else {
            this.tail = prev;
         }

         // Detaching the removed node's links keeps it from pointing back into the list.
         node.nextEntry = null;
         node.prevEntry = null;
         return node.entryValue;
      }
   }

   @Override
   public final String toString() {
      // The output looks like "[e1, e2]", and an empty map prints "[]".
      StringBuilder builder = new StringBuilder("[");
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         builder.append(((Map.Entry)iterator.next()).toString());
         if(iterator.hasNext()) {
            builder.append(", ");
         }
      }

      builder.append("]");
      return builder.toString();
   }
}
