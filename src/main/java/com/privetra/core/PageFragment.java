package com.privetra.core;

/**
 * A fragment taking part in a fragment transition (androidx's Fragment as the transition code
 * sees it); DeferredViewUpdate only checks that the chosen one is there.
 */
public class PageFragment {
}
