package com.privetra.core;

/**
 * Something a Lifecycle observer can subscribe to (the app's ObservableSource).
 */
public interface ObservableSource {
    void subscribe(Lifecycle observer);
}
