/*
 * A countdown timer that, on each 500 ms tick, adds one snowflake image to the SnowFlakesLayout
 * reached through layoutRef. Each flake is animated falling and turning, and fades when the layout
 * allows it. When the countdown finishes, it cancels the layout's snowTimer and, if still snowing
 * and attached, posts the layout to run again after a random delay. With no layoutRef, the timer
 * cancels itself.
 */
package com.privetra.core;

import android.os.CountDownTimer;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.privetra.w.snowphysic.SnowFlakesLayout;

import java.util.Random;

public final class SnowFlakesTimer extends CountDownTimer {

    /**
     * Its layout field is cast to SnowFlakesLayout, and its snowing flag gates the restart in
     * onFinish.
     */
    public GridLayoutManager.DefaultSpanSizeLookup layoutRef;

    public SnowFlakesTimer(long pageFlakeRateMillis){
        // Ticks every 500 ms, so a 5000 ms rate gives roughly ten flakes.
        super(pageFlakeRateMillis, 500L);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        GridLayoutManager.DefaultSpanSizeLookup lookup = layoutRef;

        if (lookup != null) {
            SnowFlakesLayout layout = (SnowFlakesLayout) lookup.layout;
            // A tick while detached adds no flake but does not stop the timer.
            if (layout.isAttachedToWindow()) {
                int i = SnowFlakesLayout.ZERO;
                ResourceImageView flake = new ResourceImageView(layout.getContext());
                flake.setClickable(false);
                Random random = layout.random;
                flake.setImageResource(random.nextBoolean() ? 2131230940 : 2131230939);
                int flowSize = layout.flakeSize;
                // Once started, the size is random between flakeSpeed and flakeSpeed + flakeSize -
                // 1. For example, flakeSize 40 and flakeSpeed 10 give 10 to 49.
                if (layout.started) {
                    flowSize = random.nextInt(flowSize) + layout.flakeSpeed;
                }
                flake.layoutParams = new RelativeLayout.LayoutParams(flowSize, flowSize);
                // nextInt is 1 to screenWidth, and the left margin is screenWidth - size -
                // nextInt. For example, 1080 - 40 - 1000 gives 40, while nextInt 1080 gives -40,
                // placing the flake partly off the left edge.
                int nextInt = random.nextInt((int) layout.screenWidth) + 1;
                flake.width = (int) ((layout.screenWidth - ((float) flowSize)) - ((float) nextInt));
                // A top margin of -flakeSize starts the flake just above the visible area.
                flake.height = -layout.flakeSize;
                flake.layoutParams.setMargins(flake.width, flake.height, 0, 0);
                layout.addView(flake, flake.layoutParams);
                // With needOutOfScreen, the fall ends flakeSize below the bottom, so the flake
                // leaves the screen completely.
                float screenHeight = layout.needOutOfScreen ? layout.screenHeight + layout.flakeSize : layout.screenHeight;
                Animation translateAnimation = new TranslateAnimation((float) 1, (float) 1, (float) (-layout.flakeSize), screenHeight);
                // The rotation angle is -90 to 89 degrees and starts 0 to 59 ms late.
                Animation rotateAnimation = new RotateAnimation((float) 0, (float) (random.nextInt(180) - 90));
                rotateAnimation.setStartOffset((long) random.nextInt(60));
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(rotateAnimation);
                if (layout.canAlpha) {
                    // Fades from full opacity to 30% over the fall.
                    animationSet.addAnimation(new AlphaAnimation((float) 1, 0.3f));
                }
                flake.setAnimation(animationSet);
                animationSet.setDuration(layout.fallDuration);
                animationSet.startNow();
                animationSet.setAnimationListener(new FlakeAnimationListener(layout, flake));
            }
        } else {
            cancel();
        }
    }

    /**
     * Reads snowing from the lookup itself, not from the layout.
     */
    @Override
    public final void onFinish() {
        GridLayoutManager.DefaultSpanSizeLookup lookup = this.layoutRef;
        if (lookup != null) {
            SnowFlakesLayout layout = (SnowFlakesLayout) lookup.layout;
            CountDownTimer timer = layout.snowTimer;
            if (timer != null) {
                timer.cancel();
            }
            if (lookup.snowing && layout.isAttachedToWindow()) {
                // nextInt(30) is 0 to 29, so the restart delay is 0 to 14500 ms in 500 ms steps.
                layout.postDelayed(layout, layout.random.nextInt(30) * 500);
            }
        } else {
            cancel();
        }
    }


}
