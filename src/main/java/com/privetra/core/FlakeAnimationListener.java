package com.privetra.core;

import android.view.animation.Animation;

import com.privetra.w.snowphysic.SnowFlakesLayout;

/**
 * Ends a flake's fall: records where it stopped and hands it to the snow's callback (the settings
 * scene's pile), or takes it out of the snow layout when there is none.
 */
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
    // Reading the end position runs the animation again, which reports its end once more: the
    // listener goes first.
    animation.setAnimationListener(null);
    SnowFlakesLayout.updateEndPosition(layout, flake);
    if (layout.callback != null) {
      layout.callback.onFlakeLanded(flake);
    } else {
      layout.removeFlake(flake);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
