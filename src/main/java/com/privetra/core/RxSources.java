package com.privetra.core;

import io.reactivex.Observable;

public final class RxSources {
  public static Observable<Object> just(Object item) {
    return Observable.just(item);
  }
}
