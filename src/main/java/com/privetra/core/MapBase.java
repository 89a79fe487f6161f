package com.privetra.core;

import java.util.Map;

/**
 * Map 抽象基类
 */
public abstract class MapBase implements Map {
}
