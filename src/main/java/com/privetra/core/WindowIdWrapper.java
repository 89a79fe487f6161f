/*
 * Compares views by the window they belong to: wrappers whose WindowId values are equal are equal
 * and share a hash code. The id is read once, at construction.
 */
package com.privetra.core;

import android.view.View;
import android.view.WindowId;

public final class WindowIdWrapper implements WindowToken {
    public final WindowId windowId;

    public WindowIdWrapper(View view) {
        windowId = view.getWindowId();
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof WindowIdWrapper && ((WindowIdWrapper) other).windowId.equals(windowId);
    }

    @Override
    public final int hashCode() {
        return windowId.hashCode();
    }
}
