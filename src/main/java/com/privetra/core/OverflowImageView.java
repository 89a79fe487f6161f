/*
 * Overflow button of an action menu. It is an image view styled from the action overflow
 * attribute, it opens the presenter's overflow menu on click, and it forwards touches through a
 * MenuForwardingListener. It reports no divider on either side, and each time its frame changes it
 * centres the background's hotspot on the padded content area.
 */
package com.privetra.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.privetra.qinput.R;

public final class OverflowImageView extends AppCompatImageView
    implements MenuChildView
{

    public final OverflowMenuPresenter menuPresenter;

    public OverflowImageView(OverflowMenuPresenter actionmenuoverflowbutton, Context context)
    {
        super(context, null, R.attr.actionOverflowButtonStyle);
        menuPresenter = actionmenuoverflowbutton;
        setClickable(true);
        setFocusable(true);
        setVisibility(0);
        setEnabled(true);
        // The tooltip uses the content description as it stands at construction time.
        AppUtils.setTooltip(this, getContentDescription());
        actionmenuoverflowbutton = menuPresenter;
        setOnTouchListener(new MenuForwardingListener(this, this, actionmenuoverflowbutton, 0));
    }

    @Override
    public final boolean hasDividerBefore()
    {
        return false;
    }

    @Override
    public final boolean hasDividerAfter()
    {
        return false;
    }

    @Override
    public final boolean performClick()
    {
        // When an attached click listener has already handled the click, the menu is not opened.
        // Otherwise the click sound plays and the overflow menu is shown. Either way the click
        // counts as handled.
        if (super.performClick())
        {
            return true;
        } else
        {
            playSoundEffect(0);
            menuPresenter.showOverflowMenu();
            return true;
        }
    }

    @Override
    public final boolean setFrame(int left, int top, int right, int bottom)
    {
        boolean flag = super.setFrame(left, top, right, bottom);
        Drawable drawable = getDrawable();
        Drawable background = getBackground();
        if (drawable != null && background != null)
        {
            int width = getWidth();
            int height = getHeight();
            // Example: a 48x40 view with 8 left and 4 right padding gives radius 24 and centerX
            // (48+4)/2 = 26, so the hotspot spans x from 2 to 50.
            int radius = Math.max(width, height) / 2;
            int offsetX = getPaddingLeft() - getPaddingRight();
            int offsetY = getPaddingTop() - getPaddingBottom();
            int centerX = (width + offsetX) / 2;
            int centerY = (height + offsetY) / 2;
            background.setHotspotBounds(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }
        return flag;
    }
}
