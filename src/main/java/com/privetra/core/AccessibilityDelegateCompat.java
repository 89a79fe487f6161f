package com.privetra.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * AccessibilityDelegateBase under the names its subclasses call: onInitializeAccessibilityEvent,
 * performAccessibilityAction and onInitializeAccessibilityNodeInfo forward to initEvent,
 * performAction and initNodeInfo.
 */
public class AccessibilityDelegateCompat extends AccessibilityDelegateBase {
    public AccessibilityDelegateCompat() {
        super();
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        initEvent(host, event);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return performAction(host, action, args);
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeWrapper info) {
        initNodeInfo(host, info);
    }
}
