package com.privetra.core;

/** What a tap on a pin reports to (the settings screen's StampMarker). */
public interface PinClickListener {
}
