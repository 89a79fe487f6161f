package com.privetra.nettool;

/**
 * Empty holder class; it declares no members, so nothing can be looked up through it.
 */
public final class R$layout {
}
