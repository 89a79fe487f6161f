package com.privetra.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The platform delegate that a view is given: it hands node info, events and actions to its
 * AccessibilityDelegateBase, wrapping node info in an AccessibilityNodeWrapper.
 */
public final class AccessibilityDelegateBridge extends View.AccessibilityDelegate {
    public final AccessibilityDelegateBase base;

    public AccessibilityDelegateBridge(AccessibilityDelegateBase base) {
        this.base = base;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        base.initNodeInfo(host, new AccessibilityNodeWrapper(info));
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        base.initEvent(host, event);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return base.performAction(host, action, args);
    }
}
