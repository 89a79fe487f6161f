/*
 * Payload over a byte array: size reports length, writeTo hands data to the sink starting at
 * offset zero for length bytes, and getSource returns the ByteSource given at construction.
 */
package com.privetra.core;

public final class ByteChunk extends Payload {
   public final int length;
   public final byte[] data;
   public final int offset;
   public final ByteSource source;

   public ByteChunk(int length, ByteSource source, byte[] data) {
      this.source = source;
      this.length = length;
      this.data = data;
      this.offset = 0;
   }

   @Override
   public final long size() {
      return (long)this.length;
   }

   @Override
   public final void writeTo(OutputSink sink) {
      sink.write(this.data, this.offset, this.length);
   }

   @Override
   public final ByteSource getSource() {
      return this.source;
   }
}
