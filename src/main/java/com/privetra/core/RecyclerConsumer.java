/*
 * Base type for callbacks that receive a RecyclerView through one abstract accept method.
 */
package com.privetra.core;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerConsumer
{

    public abstract void accept(RecyclerView recyclerview);
}
