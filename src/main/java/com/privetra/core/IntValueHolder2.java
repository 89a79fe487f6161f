/*
 * Immutable single int, tagged with MarkerInterface.
 */
package com.privetra.core;

public final class IntValueHolder2 implements MarkerInterface {
   public final int value;

   public IntValueHolder2(int value) {
      this.value = value;
   }
}
