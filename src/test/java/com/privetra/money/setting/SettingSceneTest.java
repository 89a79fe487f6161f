package com.privetra.money.setting;

import static org.junit.Assert.*;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import com.privetra.core.ResourceImageView;
import com.privetra.w.physics.PhysicsLayout;
import com.privetra.w.snowphysic.SnowFlakesLayout;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingSceneTest {
    @Test
    public void aLandedFlakeGoesIntoThePile() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SnowFlakesLayout snow = a.findViewById(2131296564);
        PhysicsLayout pile = a.findViewById(2131296495);
        // A flake that ends past the left edge is dropped: this seed's first flake is not.
        snow.random.setSeed(1);
        for (int i = 0; i < 60 && snow.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        ResourceImageView flake = (ResourceImageView) snow.getChildAt(0);
        Animation fall = flake.getAnimation();
        // The first frame drawn after the 10 s fall: the animation reports its end.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        fall.initialize(20, 20, 480, 800);
        fall.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        ShadowLooper.idleMainLooper();
        assertTrue(flake.width + flake.maxWidth >= 0);
        assertEquals(1, pile.getChildCount());
        assertEquals(-1, snow.indexOfChild(flake));
        assertNotEquals(Integer.MIN_VALUE, flake.maxHeight);
    }
}
