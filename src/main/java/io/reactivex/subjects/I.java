package io.reactivex.subjects;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** A subject that passes each item to the observers subscribed at that time (as PublishSubject does). */
public final class I<T> extends Subject<T> {
  public final PublishSubject<T> inner = PublishSubject.create();

  @Override
  protected void subscribeActual(Observer<? super T> observer) {
    inner.subscribe(observer);
  }

  @Override
  public void onSubscribe(Disposable d) {
    inner.onSubscribe(d);
  }

  @Override
  public void onNext(T t) {
    inner.onNext(t);
  }

  @Override
  public void onError(Throwable e) {
    inner.onError(e);
  }

  @Override
  public void onComplete() {
    inner.onComplete();
  }

  @Override
  public boolean hasObservers() {
    return inner.hasObservers();
  }

  @Override
  public boolean hasThrowable() {
    return inner.hasThrowable();
  }

  @Override
  public boolean hasComplete() {
    return inner.hasComplete();
  }

  @Override
  public Throwable getThrowable() {
    return inner.getThrowable();
  }
}
