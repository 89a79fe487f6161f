/*
 * Declares lookup of an object's index and a membership test.
 */
package com.privetra.core;

public interface ObjectIndexer {
    int indexOf(Object object);
    boolean contains(Object object);
}
