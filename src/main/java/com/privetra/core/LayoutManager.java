package com.privetra.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Places a list's items (RecyclerView's LayoutManager as its helpers see it; recyclerView is the list): the
 * list's size and
 * measure modes from the last measure, its paddings, and each child's bounds with the item
 * decorations (CoordinatorLayoutParams.insetsRect) and margins.
 */
public abstract class LayoutManager extends RecyclerView.LayoutManager {
    public int width;
    public int height;
    public int widthMode;
    public int heightMode;

    /** Keeps the size and mode of the list's measure specs. */
    public void setMeasureSpecs(int widthSpec, int heightSpec) {
        width = View.MeasureSpec.getSize(widthSpec);
        widthMode = View.MeasureSpec.getMode(widthSpec);
        height = View.MeasureSpec.getSize(heightSpec);
        heightMode = View.MeasureSpec.getMode(heightSpec);
    }

    public int getPaddingLeft() {
        return recyclerView != null ? recyclerView.getPaddingLeft() : 0;
    }

    public int getPaddingTop() {
        return recyclerView != null ? recyclerView.getPaddingTop() : 0;
    }

    public int getPaddingRight() {
        return recyclerView != null ? recyclerView.getPaddingRight() : 0;
    }

    public int getPaddingBottom() {
        return recyclerView != null ? recyclerView.getPaddingBottom() : 0;
    }

    /** Sets out to the view's bounds grown by its decoration insets and its margins. */
    public void getDecoratedBoundsWithMargins(View view, Rect out) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        Rect insets = params instanceof CoordinatorLayoutParams ? ((CoordinatorLayoutParams) params).insetsRect : new Rect();
        int left = 0, top = 0, right = 0, bottom = 0;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            left = margins.leftMargin;
            top = margins.topMargin;
            right = margins.rightMargin;
            bottom = margins.bottomMargin;
        }
        out.set(view.getLeft() - insets.left - left, view.getTop() - insets.top - top,
                view.getRight() + insets.right + right, view.getBottom() + insets.bottom + bottom);
    }

    /** Moves every child of the list dx pixels sideways. */
    public void offsetChildrenHorizontal(int dx) {
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                recyclerView.getChildAt(i).offsetLeftAndRight(dx);
            }
        }
    }

    /** Moves every child of the list dy pixels up or down. */
    public void offsetChildrenVertical(int dy) {
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                recyclerView.getChildAt(i).offsetTopAndBottom(dy);
            }
        }
    }
}
