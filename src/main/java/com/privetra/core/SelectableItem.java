/*
 * A base for items that carry a mutable isSelected flag.
 */
package com.privetra.core;

public abstract class SelectableItem {
    public boolean isSelected;
}
