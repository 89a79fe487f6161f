package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx's CoordinatorLayout with the members the app uses: lastInsets holds the
 * last window insets wrapper (set by com.privetra.core.AppSessionManager), drawStatusBarBackground
 * whether the status bar background is drawn under the top inset. Children are laid out as in a FrameLayout.
 */
public class CoordinatorLayout extends FrameLayout {
    public Object lastInsets;
    public boolean drawStatusBarBackground;
    public Drawable statusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        WindowInsets insets = getRootWindowInsets();
        if (drawStatusBarBackground && statusBarBackground != null && insets != null) {
            int top = insets.getSystemWindowInsetTop();
            if (top > 0) {
                statusBarBackground.setBounds(0, 0, getWidth(), top);
                statusBarBackground.draw(canvas);
            }
        }
    }
}
