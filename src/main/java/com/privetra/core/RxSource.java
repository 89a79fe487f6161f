package com.privetra.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

/**
 * The app's Observable base; of(value) emits one value and completes.
 */
public abstract class RxSource<T> extends Observable<T> {

    public static <T> RxSource<T> of(final T value) {
        return new RxSource<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                observer.onSubscribe(Disposables.empty());
                observer.onNext(value);
                observer.onComplete();
            }
        };
    }
}
