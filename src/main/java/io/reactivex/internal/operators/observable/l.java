package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

/** Emits the items of a list (RxJava's fromIterable); kind 2 is a list of sources to concatenate. */
public final class l extends Observable<Object> {
  public final int kind;
  public final List<?> items;

  public l(int kind, List<?> items) {
    this.kind = kind;
    this.items = items;
  }

  @Override
  protected void subscribeActual(Observer<? super Object> observer) {
    new ObservableFromIterable<Object>(items).subscribe(observer);
  }
}
