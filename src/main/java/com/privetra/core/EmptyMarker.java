/*
 * Declares no members; implementing it only marks a type.
 */
package com.privetra.core;

public interface EmptyMarker {

}
