package com.privetra.core;

/**
 * An IndexedMap that its key, value and entry views edit through a BackedCollectionHelper of type
 * 0 (androidx's ArrayMap).
 */
public class CompactMap extends IndexedMap {
}
