package com.privetra.core;

/** An entry kept at an index within its owner, such as Slot. */
public interface IndexedEntry {
}
