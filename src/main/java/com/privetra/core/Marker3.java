/*
 * Empty marker interface with no methods.
 */
package com.privetra.core;

public interface Marker3 {
}
