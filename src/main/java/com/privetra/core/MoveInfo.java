package com.privetra.core;

/**
 * A pending move of an item's view from (fromX, fromY) to (toX, toY).
 */
public final class MoveInfo {
    public final BaseViewHolder holder;
    public final int fromX;
    public final int fromY;
    public final int toX;
    public final int toY;

    public MoveInfo(BaseViewHolder holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
