package com.privetra.picasso;

/**
 * The priority of an image request; the loader serves higher ones first.
 */
public enum Picasso$Priority {
    LOW,
    NORMAL,
    HIGH
}
