/*
 * Base for a body source tied to an HttpStreamCodec. It wraps the codec source's timeout in a
 * DelegatingTimeout and returns that wrapper from timeout(). complete() moves the codec from state
 * 5 to state 6, clears the wrapped timeout and reports the stream as finished to the codec's
 * ConnectionAllocator. After completion, a later call in state 6 does nothing, and a call in any
 * other state throws.
 */
package com.privetra.core;

public abstract class BaseTaskState implements TimedSource {
   public boolean closed;
   public final HttpStreamCodec exchange;
   public final DelegatingTimeout sink;

   public BaseTaskState(HttpStreamCodec codec) {
      this.exchange = codec;
      // The cast requires the codec's source to be a BufferedByteSource; any other type fails here
      // with ClassCastException.
      this.sink = new DelegatingTimeout(((BufferedByteSource) codec.source).timeout());
   }

   // Marks the body as fully read, detaches the timeout and releases the stream.
   public final void complete(boolean reuseConnection) {
      HttpStreamCodec codec = this.exchange;
      // State 6 means the body is already complete, so a repeat call returns quietly; only state 5
      // may complete, and any other value, for example 4, throws "state: 4".
      int state = codec.state;
      if (state != 6) {
         if (state == 5) {
            DelegatingTimeout timeout = this.sink;
            IoTimeout previous = timeout.delegate;
            // Swapping in IoTimeout.NONE first stops the wrapper from forwarding; clearing
            // deadline and timeout on the old delegate then leaves the underlying source with
            // neither set.
            timeout.delegate = IoTimeout.NONE;
            previous.clearDeadline();
            previous.clearTimeout();
            // The state changes before streamFinished is called, so a reentrant complete() stops
            // at the state-6 check.
            codec.state = 6;
            ConnectionAllocator allocation = (ConnectionAllocator) codec.streamAllocation;
            // Without an allocation the state still moves to 6, but nobody is notified.
            if (allocation != null) {
               boolean noNewStreams;
               // noNewStreams is the inverse of reuseConnection: complete(false) passes true to
               // streamFinished.
               if (!reuseConnection) {
                  noNewStreams = true;
               } else {
                  noNewStreams = false;
               }

               allocation.streamFinished(noNewStreams, codec);
            }

         } else {
            StringBuilder message = new StringBuilder();
            message.append("state: ");
            message.append(codec.state);
            throw new IllegalStateException(message.toString());
         }
      }
   }

   @Override
   public final IoTimeout timeout() {
      return this.sink;
   }
}
