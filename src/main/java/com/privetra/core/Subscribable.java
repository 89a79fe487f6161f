/*
 * Single-method contract for anything that accepts an EventSubscriber.
 */
package com.privetra.core;

public interface Subscribable {
   void subscribe(EventSubscriber subscriber);
}
