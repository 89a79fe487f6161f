package com.privetra.core;

/**
 * Base of the app's own sources: subscribe checks the observer and hands it to subscribeActual.
 */
public abstract class Observable implements ObservableSource {
    public Observable() {
    }

    @Override
    public final void subscribe(Lifecycle observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        subscribeActual(observer);
    }

    public abstract void subscribeActual(Lifecycle observer);
}
