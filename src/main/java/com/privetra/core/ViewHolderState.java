/*
 * Per-panel state record keyed by a fixed index. It holds the panel's menu, views, presenters,
 * decor layout, window animations, gravity and saved Bundle, plus flags for open, prepared and
 * pending refreshes.
 */
package com.privetra.core;

import android.os.Bundle;
import android.view.View;

public final class ViewHolderState
{

    public final int index;
    public MenuBuilder menu;
    public boolean isOpen;
    public View shownPanelView;
    public int featureId;
    public ListMenuPresenter listMenuPresenter;
    public int windowAnimations;
    public boolean isPrepared;
    public PanelDecorLayout decorView;
    public boolean isHeaderOpen;
    public boolean refreshDecorView;
    public boolean refreshMenuContent;
    public View itemView;
    public int gravity;
    public Bundle savedState;
    public PanelPresenter presenter;

    public ViewHolderState(int i)
    {
        super();
        index = i;
        refreshDecorView = false;
    }
}
