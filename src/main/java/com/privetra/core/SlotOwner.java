package com.privetra.core;

/** Whatever holds Slots; a Slot only keeps a reference to it. */
public interface SlotOwner {
}
