/*
 * Immutable holder for one String.
 */
package com.privetra.core;

public final class TextHolder {
   public final String text;

   public TextHolder(String text) {
      this.text = text;
   }
}
