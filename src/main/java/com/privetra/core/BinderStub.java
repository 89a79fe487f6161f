/*
 * Abstract Binder base that also implements ServiceInterface, with FLAG_DEFAULT fixed at 0.
 */
package com.privetra.core;

import android.os.Binder;

public abstract class BinderStub extends Binder implements ServiceInterface {
   public static final int FLAG_DEFAULT;

   static {
      FLAG_DEFAULT = 0;
   }
}
