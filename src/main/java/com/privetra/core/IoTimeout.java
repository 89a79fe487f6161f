package com.privetra.core;

/**
 * The timeout of a codec's byte source; NONE never fires and ignores what is set on it.
 */
public class IoTimeout extends Timeout {
    public static final IoTimeout NONE = new IoTimeout() {
        @Override
        public Timeout timeout(long timeout, java.util.concurrent.TimeUnit unit) {
            return this;
        }

        @Override
        public Timeout deadlineNanoTime(long deadlineNanoTime) {
            return this;
        }

        @Override
        public void throwIfReached() {
        }
    };
}
