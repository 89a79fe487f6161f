package com.privetra.core;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A snow flake: an ImageView that remembers its drawable's id, its layout params, its start
 * margins (width, height) and the translation at which its fall ended (maxWidth, maxHeight;
 * Integer.MIN_VALUE until recorded).
 */
public final class ResourceImageView extends ImageView {
  public int resourceId;
  public RelativeLayout.LayoutParams layoutParams;
  public int width, height;
  public int maxWidth = Integer.MIN_VALUE;
  public int maxHeight = Integer.MIN_VALUE;

  public ResourceImageView(Context context) {
    super(context);
  }

  @Override
  public void setImageResource(int resId) {
    resourceId = resId;
    super.setImageResource(resId);
  }
}
