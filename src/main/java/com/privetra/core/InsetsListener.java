package com.privetra.core;

import android.view.View;

/** Called with the window insets a view receives; returns the insets to pass on. */
public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
