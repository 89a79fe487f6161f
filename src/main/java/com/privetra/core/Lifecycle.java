package com.privetra.core;

/**
 * An observer of the app's Rx sources. It is an io.reactivex Observer, so the library's helpers
 * can drive it; a library Disposable handed to it reaches onSubscribe as a core Disposable.
 */
public interface Lifecycle extends io.reactivex.Observer<Object> {
    void onSubscribe(Disposable d);

    @Override
    default void onSubscribe(final io.reactivex.disposables.Disposable d) {
        onSubscribe(new Disposable() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        });
    }
}
