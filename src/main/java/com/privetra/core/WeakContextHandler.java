/*
 * A TimedHandler that keeps its Context only through a WeakReference, so the handler does not keep
 * the Context reachable. After the base handleMessage runs, it passes each message to
 * messageCallback.
 */
package com.privetra.core;

import android.content.Context;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakContextHandler extends TimedHandler {
   public final WeakReference contextRef;
   public final MessageCallback messageCallback;

   public WeakContextHandler(Context context, MessageCallback callback) {
      this.contextRef = new WeakReference(context);
      this.messageCallback = callback;
   }

   @Override
   public final void handleMessage(Message message) {
      super.handleMessage(message);
      Context context = (Context)this.contextRef.get();
      this.messageCallback.onMessage(message);
   }
}
