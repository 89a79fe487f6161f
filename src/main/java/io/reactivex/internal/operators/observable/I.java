package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.util.ErrorMode;

/** Concatenates, in order, the sources that the given source emits (RxJava's concat). */
public final class I extends Observable<Object> {
  public final ObservableSource<?> sources;
  public final int prefetch;
  public final ErrorMode errorMode;

  public I(ObservableSource<?> sources, int prefetch, ErrorMode errorMode) {
    this.sources = sources;
    this.prefetch = prefetch;
    this.errorMode = errorMode;
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  protected void subscribeActual(Observer<? super Object> observer) {
    new ObservableConcatMap((ObservableSource) sources, (Function) Functions.identity(), prefetch, errorMode).subscribe(observer);
  }
}
