package com.privetra.core;

/** A family of font entries. */
public interface EntryGroup {
}
