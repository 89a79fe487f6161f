package io.reactivex.internal.operators.observable;

import com.privetra.core.RxSource;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.util.List;

/**
 * Emits the items of a list (RxJava's fromIterable); kind 2 is a list of sources to concatenate.
 * Made with a source instead, it emits what the source emits (RxJava's create).
 */
public final class ObservableFromListOrCreate extends RxSource<Object> {
  public final int kind;
  public final List<?> items;
  public final ObservableOnSubscribe<?> source;

  public ObservableFromListOrCreate(int kind, List<?> items) {
    this.kind = kind;
    this.items = items;
    this.source = null;
  }

  public ObservableFromListOrCreate(int kind, ObservableOnSubscribe<?> source) {
    this.kind = kind;
    this.items = null;
    this.source = source;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void subscribeActual(Observer<? super Object> observer) {
    if (source != null) {
      Observable.create((ObservableOnSubscribe<Object>) source).subscribe(observer);
      return;
    }
    new ObservableFromIterable<Object>(items).subscribe(observer);
  }
}
