package com.privetra.core;

/** The listener that the contact being updated reports begin and end of touching to. */
public final class ContactUpdates {
  public static Object listener;

  public static void begin(Object contactListener) {
    listener = contactListener;
  }
}
