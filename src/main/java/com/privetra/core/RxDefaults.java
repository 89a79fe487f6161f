package com.privetra.core;

/** RxJava's default prefetch size (128). */
public final class RxDefaults {
  public static final int bufferSize = io.reactivex.Flowable.bufferSize();
}
