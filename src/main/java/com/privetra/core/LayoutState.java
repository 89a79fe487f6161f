package com.privetra.core;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * A nested container's position, size and anchor connections, kept by ConstraintContainer.layout
 * while the container is solved at the origin and put back afterwards. anchors holds one
 * AnchorSnapshot per anchor of the widget.
 */
public final class LayoutState {
    public int x;
    public int y;
    public int width;
    public int height;
    public final ArrayList<AnchorSnapshot> anchors = new ArrayList<>();

    public LayoutState(ConstraintWidget widget) {
        x = widget.x;
        y = widget.y;
        width = widget.getWidth();
        height = widget.getHeight();
        ArrayList<WidgetAnchor> widgetAnchors = widget.anchors;
        for (int i = 0; i < widgetAnchors.size(); i++) {
            anchors.add(new AnchorSnapshot(widgetAnchors.get(i)));
        }
    }
}
