package com.privetra.w.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import com.privetra.core.DragCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tag views out in rows, left to right, wrapping to a new row when one is full. With
 * dragEnabled a tag can be dragged to another slot (DragCallback2 mode 1 reorders childViews and
 * settles the tag there). viewPositions holds each slot's left and top, as pairs, from the last
 * layout; each tag view's tag is its index in childViews.
 */
public class TagContainerLayout extends ViewGroup {
    /** A flag shared by all tag containers; the drag callback reads it, nothing else uses it. */
    public static int sharedFlag;

    public boolean dragEnabled;
    public int[] viewPositions = new int[0];
    public List<View> childViews = new ArrayList<>();
    public final ViewDragHelper dragHelper;
    public final DragCallback2 dragCallback;
    /** The drag helper's last state (0 idle, 1 dragging, 2 settling). */
    public int dragState;
    public int horizontalInterval;
    public int verticalInterval;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        horizontalInterval = (int) (5 * density);
        verticalInterval = (int) (5 * density);
        dragHelper = new ViewDragHelper(this);
        dragCallback = new DragCallback2(this);
    }

    /** Adds a tag view at the end; its tag becomes its index. */
    public void addTagView(View tag) {
        tag.setTag(childViews.size());
        childViews.add(tag);
        addView(tag);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int height = 0;
        int rows = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (rows == 0 || (rowWidth > 0 && rowWidth + w > available)) {
                height += rows == 0 ? 0 : rowHeight + verticalInterval;
                rowWidth = 0;
                rowHeight = 0;
                rows++;
            }
            rowWidth += w + horizontalInterval;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = getMeasuredWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int count = getChildCount();
        viewPositions = new int[count * 2];
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + verticalInterval;
                rowHeight = 0;
            }
            viewPositions[i * 2] = x;
            viewPositions[i * 2 + 1] = y;
            child.layout(x, y, x + w, y + h);
            x += w + horizontalInterval;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /** Keeps a released tag moving toward its slot. */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (dragHelper.continueSettling()) {
            postInvalidateOnAnimation();
        }
    }
}
