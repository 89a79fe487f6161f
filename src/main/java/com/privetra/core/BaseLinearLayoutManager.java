/*
 * Declares an empty abstract subclass of LinearLayoutManager.
 */
package com.privetra.core;

import androidx.recyclerview.widget.LinearLayoutManager;

public abstract class BaseLinearLayoutManager extends LinearLayoutManager {
}
