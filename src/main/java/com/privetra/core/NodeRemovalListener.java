package com.privetra.core;

/**
 * An iterator over a ChainedMap that ChainedMap.remove tells about a node before unlinking it.
 */
public interface NodeRemovalListener {
    void onNodeRemoved(ListNodeEntry node);
}
