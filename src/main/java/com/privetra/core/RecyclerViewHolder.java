/*
 * Holds one RecyclerView reference, set at construction and never reassigned.
 */
package com.privetra.core;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewHolder
{
    public final RecyclerView recyclerView;

    public RecyclerViewHolder(RecyclerView recyclerview)
    {
        recyclerView = recyclerview;
    }
}
