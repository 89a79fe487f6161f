package com.privetra.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilitySpan extends ClickableSpan {
    public final int id;
    public final AccessibilityNodeWrapper node;
    public final int action;

    public AccessibilitySpan(int id, AccessibilityNodeWrapper node, int action) {
        this.id = id;
        this.node = node;
        this.action = action;
    }

    /**
     * Passes the span id under the framework's key, so the node's action can tell which span was
     * clicked.
     */
    @Override
    public final void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", id);
        node.nodeInfo.performAction(action, arguments);
    }
}
