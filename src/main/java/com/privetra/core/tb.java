package com.privetra.core;

/**
 * A Disposable under its short name; ConstantDisposable (the app's EmptyDisposable) implements it.
 */
public interface tb extends Disposable {
}
