/*
 * Callback set receiving a Disposable on subscribe, a success value, or a Throwable.
 */
package com.privetra.core;

public interface ValueObserver {
    void onError(Throwable th);

    void onSubscribe(Disposable disposable);

    void onSuccess(Object obj);
}
