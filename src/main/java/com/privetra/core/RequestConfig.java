/*
 * Mutable carrier of a request's id, listener, flags, padding and size.
 */
package com.privetra.core;

public final class RequestConfig {
   public int flags;
   public int id;
   public RequestListener listener;
   public int padding;
   public int width;
   public int height;

   public RequestConfig() {
   }

   public RequestConfig(int id, RequestListener listener) {
      this.id = id;
      this.listener = listener;
   }
}
