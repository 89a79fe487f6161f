/*
 * Fixes the LruBitmapCache constructor arguments to 6 and 0 and adds nothing else.
 */
package com.privetra.core;

public final class DragCallback extends LruBitmapCache
{
    public DragCallback()
    {
        super(6,0);
    }
}
