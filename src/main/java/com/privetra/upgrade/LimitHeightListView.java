/*
 * ListView whose measured height never exceeds 160 dp.
 */
package com.privetra.upgrade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.privetra.core.AppEnv;

public class LimitHeightListView extends ListView {

    public LimitHeightListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST 160 times density, e.g. 320 px at density
        // 2.0, even when the parent asked for an exact height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Math.round(160.0F * AppEnv.density), View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

}
