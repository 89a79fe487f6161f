package com.privetra.core;

/**
 * A menu of items, as the menu presenters and the selection handlers (ApkUpdater) take it; its
 * members join as the menu code that calls them is built.
 */
public class MenuBuilder {
}
