package com.privetra.core;

/**
 * Has no fields or methods, so instances carry no state.
 */
public final class EmptyMarker
{
}
