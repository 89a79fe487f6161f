/*
 * NoSubscriberEvent subclass whose constructor passes 14 to the superclass.
 */
package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

public final class SimpleEvent extends NoSubscriberEvent {
   public SimpleEvent() {
      super(14);
   }
}
