package com.privetra.core;

import android.view.animation.Animation;

import com.privetra.w.snowphysic.SnowFlakesLayout;

/** Ends a flake's fall: records where it stopped and takes it out of the snow layout. */
public final class FlakeAnimationListener implements Animation.AnimationListener {
  public final SnowFlakesLayout layout;
  public final ResourceImageView flake;

  public FlakeAnimationListener(SnowFlakesLayout layout, ResourceImageView flake) {
    this.layout = layout;
    this.flake = flake;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    SnowFlakesLayout.updateEndPosition(layout, flake);
    layout.removeFlake(flake);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
