/*
 * Holds two Integers, stored in fields typed as Object.
 */
package com.privetra.core;

public final class IntegerPair {
   public final Object first;
   public final Object second;

   public IntegerPair(Integer first, Integer second) {
      this.first = first;
      this.second = second;
   }
}
