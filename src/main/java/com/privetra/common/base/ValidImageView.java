/*
 * Image view that wraps any bitmap given to setImageBitmap in a BitmapResourceDrawable built from
 * the view's resources and sets that as its drawable. Resource ids pass straight to the
 * superclass.
 */
package com.privetra.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.privetra.core.BitmapResourceDrawable;

public class ValidImageView extends AppCompatImageView {
    public ValidImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        setImageDrawable(new BitmapResourceDrawable(getResources(), bm));
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }
}
