package com.privetra.core;

/**
 * Empty interface with no methods; implementing it only marks a type.
 */
public interface BaseMarker {
}
