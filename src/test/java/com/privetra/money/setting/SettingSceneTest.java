package com.privetra.money.setting;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import com.privetra.core.Body;
import com.privetra.core.FeatureSwitch;
import com.privetra.core.MoonPhaseView;
import com.privetra.core.MotionTracker;
import com.privetra.core.PinView;
import com.privetra.core.ResourceImageView;
import com.privetra.qinput.R;
import com.privetra.w.physics.PhysicsLayout;
import com.privetra.w.snowphysic.SnowFlakesLayout;
import java.util.concurrent.TimeUnit;
import org.jbox2d.common.Vec2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingSceneTest {
    @Test
    public void aLandedFlakeGoesIntoThePile() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SnowFlakesLayout snow = a.findViewById(2131296564);
        PhysicsLayout pile = a.findViewById(2131296495);
        // The snow starts again from a seed (onCreate's start drew from an unseeded one). A flake
        // that ends past the left edge is dropped: this seed's first flake is not.
        snow.stopSnow();
        ShadowLooper.idleMainLooper();
        snow.random.setSeed(2);
        snow.startSnow();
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
        // A layout at a new size gives the flake a new body in place of its old one (and 4 walls).
        pile.layout(0, 0, pile.getWidth(), pile.getHeight() - 1);
        assertEquals(5, pile.world.engine.getBodyCount());
        // A shake pushes the pile, as the physics item does, until the shake-off row is tapped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Vec2 force = ((Body) pile.getChildAt(0).getTag(2131296496)).force;
        shake();
        assertTrue(force.length() > 0);
        force.setZero();
        a.findViewById(R.id.physics_push).performClick();
        assertTrue(force.length() > 0);
        force.setZero();
        a.findViewById(R.id.row_shake_off).performClick();
        assertTrue(SignInTest.shows(a, a.getString(2131624006)));
        shake();
        assertEquals(0, force.length(), 0);
        FeatureSwitch.enabled = true;
    }

    private static void shake() {
        MotionTracker tracker = MotionTracker.getInstance();
        tracker.x = 0;
        tracker.z = 9.8f;
        tracker.run();
        tracker.x = 20;
        tracker.run();
    }

    @Test
    public void theSceneGetsItsMoonAndItsPin() {
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity a = screen.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup content = a.findViewById(android.R.id.content);
        MoonPhaseView moon = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof MoonPhaseView) {
                moon = (MoonPhaseView) content.getChildAt(i);
            }
        }
        assertFalse(moon.getPhaseString().isEmpty());
        // The pin, drawn centred on its point, takes a touch on either half (reported as a
        // setting click), and is detached on close.
        PinView pin = a.pageHelper;
        Point at = pin.points[0];
        assertTrue(pin.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x + 1, at.y + 1, 0)));
        assertTrue(pin.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x - 2, at.y + 1, 0)));
        screen.pause().stop().destroy();
        assertNull(pin.getParent());
    }
}
