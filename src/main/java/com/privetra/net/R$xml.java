package com.privetra.net;

/**
 * Empty holder class; it declares no members, so nothing can be looked up through it.
 */
public final class R$xml {
}
