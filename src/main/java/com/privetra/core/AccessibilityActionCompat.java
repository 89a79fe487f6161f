/*
 * Wraps an Android accessibility action so that wrappers compare and hash by the platform action
 * they hold. At class load the static block builds one wrapper per standard action. It reuses the
 * platform's own AccessibilityAction constant when the running SDK has it, and otherwise builds an
 * action from the numeric id. Only the four scroll actions are kept in fields for other code to
 * use.
 */
package com.privetra.core;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    /**
     * The two generic scroll constants wrap ids 4096 and 8192, the platform's
     * ACTION_SCROLL_FORWARD and ACTION_SCROLL_BACKWARD bit values, so they are built from the id
     * on every SDK.
     */
    public static final AccessibilityActionCompat scrollForward;
    public static final AccessibilityActionCompat scrollBackward;
    /**
     * scrollUp and scrollDown come from the version-gated entries further down: the platform
     * constant on SDK 23 and above, an id-built action below that.
     */
    public static final AccessibilityActionCompat scrollUp;
    public static final AccessibilityActionCompat scrollDown;
    /**
     * Never null once the constructor finishes, because a null argument is replaced by a newly
     * built action; equals and hashCode depend on this value.
     */
    public final Object platformAction;

    static {
        // The first twenty-two ids are the powers of two from 1 to 2097152, the single-bit action
        // values. None of them is given a platform constant, so each is built through the
        // constructor's id path.
        new AccessibilityActionCompat(null, 1, null);
        new AccessibilityActionCompat(null, 2, null);
        new AccessibilityActionCompat(null, 4, null);
        new AccessibilityActionCompat(null, 8, null);
        new AccessibilityActionCompat(null, 16, null);
        new AccessibilityActionCompat(null, 32, null);
        new AccessibilityActionCompat(null, 64, null);
        new AccessibilityActionCompat(null, 128, null);
        new AccessibilityActionCompat(null, 256, ObbComponent.class);
        new AccessibilityActionCompat(null, 512, ObbComponent.class);
        new AccessibilityActionCompat(null, 1024, AbstractBase2.class);
        new AccessibilityActionCompat(null, 2048, AbstractBase2.class);
        scrollForward = new AccessibilityActionCompat(null, 4096, null);
        scrollBackward = new AccessibilityActionCompat(null, 8192, null);
        new AccessibilityActionCompat(null, 16384, null);
        new AccessibilityActionCompat(null, 32768, null);
        new AccessibilityActionCompat(null, 65536, null);
        new AccessibilityActionCompat(null, 131072, SelectionArguments.class);
        new AccessibilityActionCompat(null, 262144, null);
        new AccessibilityActionCompat(null, 524288, null);
        new AccessibilityActionCompat(null, 1048576, null);
        new AccessibilityActionCompat(null, 2097152, MarkerInterface.class);
        // Each gated entry pairs a platform constant with its android.R.id value. On an SDK older
        // than the gate the ternary yields null and the constructor falls back to the id, so
        // scrollUp on SDK 22 gets an action built from android.R.id.accessibilityActionScrollUp.
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null, android.R.id.accessibilityActionShowOnScreen, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null, android.R.id.accessibilityActionScrollToPosition, ScrollPositionArguments.class);
        scrollUp = new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null, android.R.id.accessibilityActionScrollUp, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null, android.R.id.accessibilityActionScrollLeft, null);
        scrollDown = new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null, android.R.id.accessibilityActionScrollDown, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null, android.R.id.accessibilityActionScrollRight, null);
        // The page actions are gated at SDK 29, the tooltip ones at 28, window move at 26 and set
        // progress at 24; on older devices these are also built from their ids.
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 29) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 29) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 29) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 29) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null, android.R.id.accessibilityActionContextClick, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 24) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, ProgressArguments.class);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 26) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, BaseMenuHelper.class);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 28) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 28) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null);
    }

    public AccessibilityActionCompat(Object obj, int id, Class cls) {
        // Without a platform action, one is built from the id alone
        if (obj == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(id, null);
        } else {
            this.platformAction = obj;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        }
        AccessibilityActionCompat accessibilityActionCompat = (AccessibilityActionCompat) other;
        Object otherAction = accessibilityActionCompat.platformAction;
        Object obj2 = this.platformAction;
        // Equality is delegated to the held platform action's equals. The null branch treats two
        // null actions as equal, which agrees with hashCode returning 0 for null.
        if (obj2 == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!obj2.equals(otherAction)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same object that equals compares, so equal wrappers always give equal hashes and
     * can be used as map or set keys.
     */
    @Override
    public final int hashCode() {
        Object obj = this.platformAction;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }
}
