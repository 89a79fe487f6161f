package com.privetra.core;

/**
 * Knows how many items a list holds (the scroll-bar helpers in CryptoUtils ask it).
 */
public interface ItemCounter {
    int getItemCount();
}
