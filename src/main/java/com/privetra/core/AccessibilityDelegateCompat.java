package com.privetra.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * AccessibilityDelegateBase under the names its subclasses call: I is the platform delegate,
 * I(View, AccessibilityEvent) initialises an event, and the other two forward to performAction and
 * initNodeInfo.
 */
public class AccessibilityDelegateCompat extends AccessibilityDelegateBase {
    public final View.AccessibilityDelegate I;

    public AccessibilityDelegateCompat() {
        super();
        this.I = this.delegate;
    }

    public void I(View host, AccessibilityEvent event) {
        initEvent(host, event);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return performAction(host, action, args);
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeWrapper info) {
        initNodeInfo(host, info);
    }
}
