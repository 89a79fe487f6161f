package com.privetra.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup that opens submenus beside their parent: items holds the open levels (PopupMenuInfo),
 * first the root; handler runs the delayed submenu opening on the main thread. While
 * closeImmediately is set, a level closed to make room for another closes without animation.
 */
public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<PopupMenuInfo> items = new ArrayList<>();
    public boolean closeImmediately;
    /** The view the root level hangs from. */
    public android.view.View anchorView;

    /** Showing while the root level's window is. */
    public boolean isShowing() {
        return !items.isEmpty() && (items.get(0).window != null) && items.get(0).window.isShowing();
    }

    /** Closes every open level, the deepest first, and forgets them. */
    public void dismiss() {
        for (int i = items.size() - 1; i >= 0; i--) {
            PopupListWindow window = items.get(i).window;
            if ((window != null) && window.isShowing()) window.dismiss();
        }
        items.clear();
    }
}
