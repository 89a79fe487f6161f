/*
 * Declares callbacks for receiving items, an error, or completion.
 */
package com.privetra.core;

public interface Observer {
    void onError(Throwable t);
    void onComplete();
    void onNext(Object t);
}
