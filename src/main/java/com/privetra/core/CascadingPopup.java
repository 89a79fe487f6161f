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
}
