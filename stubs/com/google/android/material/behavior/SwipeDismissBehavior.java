// Stand-in for material's SwipeDismissBehavior: only the drag helper that SwipeDismissRunnable
// keeps settling.
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * Lets a view be swiped away; viewDragHelper moves it and is null until the first touch.
 */
public class SwipeDismissBehavior<V extends View> {
    public ViewDragHelper viewDragHelper;
}
