package com.privetra.core;

/**
 * Single abstract method, so it can be implemented with a lambda.
 */
public interface SettingsToggle {
   void onToggled(boolean enabled);

   /** The same answer under the name the screens and file jobs call. */
   default void onResult(boolean enabled) {
      onToggled(enabled);
   }

   /** The same answer under the name the download and pay flows call. */
   default void onComplete(boolean enabled) {
      onResult(enabled);
   }
}
