package com.privetra.core;

/**
 * A RecyclerView's layout state as the app's item accessibility delegate names it; the RecyclerView
 * stand-in's State is one.
 */
public class RecyclerState {
}
