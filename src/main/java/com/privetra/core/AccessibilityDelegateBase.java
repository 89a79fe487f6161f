/*
 * Routes a host view's accessibility callbacks to a shared platform View.AccessibilityDelegate and
 * adds one more way to click a ClickableSpan by id. performAction first lets the delegate try the
 * action. Only when the delegate returns false and the action id is R.id.dashArrow does it look up
 * the span in a SparseArray of weak references kept as a tag on the host. It clicks the span only
 * if that span is still in the host's current accessibility text. initNodeInfo and initEvent just
 * forward to the same delegate.
 */
package com.privetra.core;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.privetra.qinput.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateBase {

    /**
     * Every instance uses this one shared delegate, so anything the span path below does not cover
     * gets the framework's default handling.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate delegate;
    public final AccessibilityDelegateBridge bridge;

    public AccessibilityDelegateBase() {
        super();
        final View.AccessibilityDelegate def = DEFAULT_DELEGATE;
        this.delegate = def;
        this.bridge = new AccessibilityDelegateBridge(this);
    }

    public boolean performAction(View host, int action, Bundle args) {
        List<AccessibilityActionCompat> actionList =
                (List<AccessibilityActionCompat>) host.getTag(R.id.lpauthentication_click_anim);
        if (actionList == null) {
            actionList = Collections.emptyList();
        }
        boolean exist = false;
        for (int i = 0; i < actionList.size(); ++i) {
            final AccessibilityActionCompat action2 = actionList.get(i);
            if (((AccessibilityNodeInfo.AccessibilityAction) action2.platformAction).getId() == action) {
                exist = true;
                break;
            }
        }
        boolean sup = this.delegate.performAccessibilityAction(host, action, args);
        if (!sup && action == R.id.dashArrow) {
            // A missing key gives -1. SparseArray.get returns null for an absent key, so no click
            // happens unless -1 itself was stored.
            final int sapns = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray<WeakReference<ClickableSpan>> array =
                    (SparseArray<WeakReference<ClickableSpan>>) host.getTag(R.id.msg_view_data);
            if (array != null) {
                final WeakReference<ClickableSpan> ref = array.get(sapns);
                if (ref != null) {
                    // The span is held weakly and may already be collected; a null referent leaves
                    // found false and nothing is clicked.
                    final ClickableSpan span = ref.get();
                    boolean found = false;
                    if (span != null) {
                        // Builds a fresh node so the text is read as it is now. A span that has
                        // left the text since it was registered is then not found and not clicked.
                        final AccessibilityNodeInfo info = host.createAccessibilityNodeInfo();
                        CharSequence text = info.getText();
                        if (text instanceof Spanned) {
                            final ClickableSpan[] spans =
                                    ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
                            for (int j = 0; spans != null && j < spans.length; j++) {
                                if (span.equals(spans[j])) {
                                    found = true;
                                    break;
                                }
                            }
                        }

                    }
                    if (found) {
                        span.onClick(host);
                        // The action counts as handled only when the span's onClick actually ran.
                        sup = true;
                    }
                }
            }
        }
        return sup;
    }

    public void initNodeInfo(View host, AccessibilityNodeWrapper info) {
        AccessibilityNodeInfo nodeInfo = info.info;
        this.delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
    }

    public void initEvent(View host, AccessibilityEvent event) {
        delegate.onInitializeAccessibilityEvent(host, event);
    }



}
