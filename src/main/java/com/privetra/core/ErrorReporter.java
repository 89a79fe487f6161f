/*
 * Receives a failure as a Throwable and reports it to a CallbackHolder's callback. If the holder
 * has not yet delivered, it also schedules a StartupTask 500 ms later. The error always reaches
 * ErrorLogger, together with the context, request code, payload and start time captured at
 * construction.
 */
package com.privetra.core;

import android.content.Context;
import android.os.Handler;

public final class ErrorReporter implements ErrorConsumer {
   public final CallbackHolder callbacks;
   public final Context context;
   public final int requestCode;
   public final Object payload;
   public final long startTime;

   public ErrorReporter(CallbackHolder callbacks, Context context, int requestCode, String tag, Object payload, long startTime) {
      this.callbacks = callbacks;
      this.context = context;
      this.requestCode = requestCode;
      this.payload = payload;
      this.startTime = startTime;
   }

   @Override
   public final void accept(Object value) {
      Context ctx = this.context;
      int code = this.requestCode;
      Object data = this.payload;
      long started = this.startTime;
      // Any value that is not a Throwable fails here with ClassCastException before anything is
      // reported.
      Throwable error = (Throwable)value;
      CallbackHolder holder = this.callbacks;
      if (holder != null) {
         // new Handler() with no arguments binds to the calling thread's Looper, so accept must
         // run on a thread that has one.
         if (!holder.delivered) {
            (new Handler()).postDelayed(new StartupTask(holder.context, 4), 500L);
         }

         ResultCallback2 callback = holder.callback;
         if (callback != null) {
            callback.onError(error);
         }
      }

      ErrorLogger.log(ctx, code, data, error, started);
   }
}
