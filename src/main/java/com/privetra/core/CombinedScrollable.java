/*
 * Joins FusionController and Disposable into one type with no added members.
 */
package com.privetra.core;

public interface CombinedScrollable extends FusionController, Disposable {
}
