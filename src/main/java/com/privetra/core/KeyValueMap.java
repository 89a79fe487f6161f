package com.privetra.core;

import java.util.HashMap;

/**
 * A plain key-to-value map (get, put, remove), as PendingRequests keeps its pending listeners in.
 */
public final class KeyValueMap extends HashMap {
}
