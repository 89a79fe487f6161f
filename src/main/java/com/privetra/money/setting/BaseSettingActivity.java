/*
 * Sets up an abstract full-screen settings scene in onCreate: snow flake views are handed to a
 * physics layout, one star is added to a star view, and a click sound is loaded into a sound pool.
 * The lifecycle methods then pause and resume that scene. onStart and onStop switch physics on and
 * off. onPause and onResume unregister and re-register sensor listeners, stop or restart the snow,
 * and stop or restart the motion tracker's runnable. onDestroy tears the tracker down and releases
 * the sound pool. The static click handlers log an event, then either push the physics bodies or
 * restart the star animation and play the click sound.
 */
package com.privetra.money.setting;

import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.privetra.activity.AlphaActivity;
import com.privetra.money.setting.widget.StarView;
import com.privetra.core.AccelerometerListener;
import com.privetra.core.ScrollConfig;
import com.privetra.core.GsonHolder;
import com.privetra.core.ClickHandler;
import com.privetra.core.LoginCallback;
import com.privetra.core.TrackingUploader;
import com.privetra.core.Constants2;
import com.privetra.core.ResourceImageView;
import com.privetra.core.SoundEffectRecord;
import com.privetra.core.SoundManager;
import com.privetra.core.MotionTracker;
import com.privetra.core.PinView;
import com.privetra.core.AppContext;
import com.privetra.core.DismissClickListener;
import com.privetra.core.DelayedTask2;
import com.privetra.core.FloatAnimationListener;
import com.privetra.core.StarAnimationTask;
import com.privetra.qinput.R;
import com.privetra.rx.RxWorker;
import com.privetra.w.physics.PhysicsLayout;
import com.privetra.w.snowphysic.SnowFlakesLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * Holds the scene shared by setting screens: snow flakes fed into a physics layout, a star view
 * and a click sound. The eventBus fields payload and extra carry the physics wrapper and the snow
 * layout from onCreate to the lifecycle methods, which skip that part while they are null.
 */
public abstract class BaseSettingActivity extends AlphaActivity {
    public final NoSubscriberEvent eventBus = new NoSubscriberEvent(19, null);
    public PinView pageHelper;
    /**
     * Created at the end of onCreate with the click sound as its only record; onStarItemClicked
     * looks that record up and onDestroy releases its pool.
     */
    public SoundManager clickSound;
    public View starToggleButton;

    // Random slow drift: slight scale, alpha and offset within a fifth of the view's smaller side
    public static void animateFloating(View view) {
        int min = Math.min(view.getWidth(), view.getHeight());
        // Before layout the width or height is 0, so the view is left as it is and no animation
        // starts.
        if (min < 1) {
            return;
        }
        Random random = GsonHolder.random;
        // Scale is 1 plus or minus 0 to 9 hundredths, so it stays within 0.91 to 1.09; alpha is 1
        // plus or minus 0 to 98 hundredths, so 0.02 to 1.98.
        float scale = (float) (random.nextBoolean() ? 1 : -1) * random.nextInt(10) / 100.0f + 1.0f;
        float alpha = (float) (random.nextBoolean() ? 1 : -1) * random.nextInt(99) / 100.0f + 1.0f;
        // Math.max keeps the bound at least 1, since Random.nextInt throws on 0; for a 300 by 500
        // view the bound is 60 and both offsets fall in 0 to 59, so the drift only goes right and
        // down.
        int range = Math.max(1, (int) (min * 0.2));
        int offsetX = random.nextInt(range);
        int offsetY = random.nextInt(range);
        // Each animation lasts 8 seconds and reports its events to a FloatAnimationListener built
        // for the same view.
        view.animate().scaleX(scale).scaleY(scale).translationX(offsetX).translationY(offsetY).alpha(alpha).setDuration(8000).setListener(new FloatAnimationListener(view)).start();
    }

    public static void onPhysicsItemClicked(BaseSettingActivity activity) {
        // Logs the click under the SettingType name for 71, then leaves the push itself to the
        // eventBus holder.
        TrackingUploader.logEvent(activity, "setting_item_clicked", GsonHolder.nameOf(SettingType.class, 71));
        activity.eventBus.applyRandomForce();
    }

    public static void onStarItemClicked(BaseSettingActivity activity, StarView starView) {
        TrackingUploader.logEvent(activity, "setting_item_clicked", GsonHolder.nameOf(SettingType.class, 70));
        // The timer is replaced on every click so only one task runs, and StarView draws nothing
        // until it exists.
        if (starView.animationTimer != null) {
            starView.animationTimer.cancel();
        }
        starView.animationTimer = new Timer();
        // Scatter every star over the upper half of the screen again
        int i = 0;
        while (true) {
            ArrayList arrayList = starView.stars;
            if (i >= arrayList.size()) {
                break;
            }
            ScrollConfig scrollConfig = (ScrollConfig) arrayList.get(i);
            scrollConfig.weight = 1;
            // With a 1080 by 1920 screen, minX falls in 0 to 1080 and startX, which StarView draws
            // as the y coordinate, falls in 0 to 960.
            scrollConfig.minX = (float) (Math.random() * starView.maxX);
            scrollConfig.startX = (float) (Math.random() * (starView.maxY / 2));
            i++;
        }
        // The task starts at once and repeats every 15 ms on the timer's own thread, not on the UI
        // thread.
        starView.animationTimer.schedule(new StarAnimationTask(starView), 0L, 15);
        SoundManager soundManager = activity.clickSound;
        // The sound is found by comparing each record's key with the decimal string of the raw
        // resource id.
        String valueOf = String.valueOf(R.raw.morandi_click);
        if (valueOf != null) {
            Iterator<SoundEffectRecord> iterator = soundManager.sounds.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // Reaching the end of the records without a match throws, so the record loaded
                    // in onCreate has to be present before any star click.
                    throw new RuntimeException("Un-found:".concat(valueOf));
                }
                SoundEffectRecord next = iterator.next();
                if (valueOf.equals(next.key)) {
                    int state = Constants2.state;
                    // Only a record whose status is 0 is played, at full volume on both channels,
                    // priority 1, no loop and normal rate.
                    if (next.status == 0) {
                        soundManager.soundPool.play(next.id, 1.0f, 1.0f, 1, 0, 1.0f);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The no-title feature (1) and the fullscreen flag (1024) are set before super.onCreate
        // and setContentView, because window features must be requested before any content is
        // added.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(bundle);
        setContentView(2131492898);
        NoSubscriberEvent event = this.eventBus;
        View snowView = findViewById(2131296564);
        View physicsView = findViewById(2131296495);
        AppContext.context = snowView.getContext();
        PhysicsLayout physicsLayout = (PhysicsLayout) physicsView;
        SnowFlakesLayout snowFlakesLayout = (SnowFlakesLayout) snowView;
        snowFlakesLayout.startSnow();
        physicsLayout.ratio = 20.0f;
        physicsLayout.friction = 0.9f;
        physicsLayout.setRestitution(0.1f);
        // The physics layout is wrapped and stored in payload; onStart and onStop read the
        // wrapper's payload back as the PhysicsLayout, and onPause and onResume read its extra as
        // an AccelerometerListener.
        NoSubscriberEvent physicsEvent = new NoSubscriberEvent(physicsLayout);
        event.payload = physicsEvent;
        int childCount = snowFlakesLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child must be a ResourceImageView or the cast throws; each flake's current
            // animated position becomes its maxWidth and maxHeight before it is added to the
            // physics layout.
            ResourceImageView imageView = (ResourceImageView) snowFlakesLayout.getChildAt(i);
            int[] animatedPosition = SnowFlakesLayout.getAnimatedPosition(imageView);
            imageView.maxWidth = animatedPosition[0];
            imageView.maxHeight = animatedPosition[1];
            SnowFlakesLayout.addFlake(physicsLayout, snowFlakesLayout, imageView);
        }
        snowFlakesLayout.setCanAlpha(false);
        snowFlakesLayout.setNeedOutOfScreen(false);
        snowFlakesLayout.setCallback(new LoginCallback(15, physicsLayout, snowFlakesLayout));
        event.extra = snowFlakesLayout;
        StarView starView = (StarView) findViewById(2131296573);
        // Only one star is added here; onStarItemClicked repositions the existing stars rather
        // than adding more.
        starView.addStar();
        View toggleView = findViewById(2131296467);
        this.starToggleButton = toggleView;
        toggleView.setOnClickListener(new ClickHandler(4, this, starView));
        postTask(0, new DelayedTask2(6, this));
        findViewById(2131296518).setOnClickListener(new DismissClickListener(4, this));
        RxWorker.submit(new StampMarker(this), new StampMarker(this));
        SoundManager soundManager = new SoundManager();
        // The click sound is loaded at priority 1 and wrapped in the single record that
        // onStarItemClicked searches; SoundPool loads it asynchronously.
        soundManager.sounds.add(new SoundEffectRecord(soundManager.soundPool.load(this, R.raw.morandi_click, 1)));
        this.clickSound = soundManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getApplicationContext();
        // The tracker is fetched first, then its handler, static instance and callbacks are
        // cleared, and its sensor listener is unregistered if enabled; any exception from
        // unregistering is ignored.
        MotionTracker tracker = MotionTracker.getInstance();
        tracker.handler = null;
        MotionTracker.instance = null;
        tracker.callbacks.clear();
        AccelerometerListener listener = tracker.sensorListener;
        if (listener.enabled) {
            SensorManager sensorManager = listener.sensorManager;
            if (sensorManager != null) {
                try {
                    sensorManager.unregisterListener(listener);
                } catch (Exception unused) {
                }
            }
        }
        PinView pinView = this.pageHelper;
        if (pinView != null) {
            pinView.detach(this);
        }
        SoundManager soundManager = this.clickSound;
        if (soundManager != null) {
            SoundPool soundPool = soundManager.soundPool;
            if (soundPool != null) {
                // Releasing frees every sound in the pool, so onStarItemClicked must not run after
                // onDestroy.
                soundPool.release();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        NoSubscriberEvent event = this.eventBus;
        NoSubscriberEvent physicsEvent = (NoSubscriberEvent) event.payload;
        if (physicsEvent != null) {
            AccelerometerListener listener = (AccelerometerListener) physicsEvent.extra;
            // The listener is unregistered only when it is enabled and has a sensor manager; any
            // exception from unregistering is swallowed so the rest of onPause still runs.
            if (listener.enabled && listener.sensorManager != null) {
                try {
                    listener.sensorManager.unregisterListener(listener);
                } catch (Exception unused) {
                }
            }
        }
        SnowFlakesLayout snowFlakesLayout = (SnowFlakesLayout) event.extra;
        if (snowFlakesLayout != null) {
            snowFlakesLayout.stopSnow();
        }
        getApplicationContext();
        MotionTracker tracker = MotionTracker.getInstance();
        AccelerometerListener trackerListener = tracker.sensorListener;
        if (trackerListener.enabled && trackerListener.sensorManager != null) {
            try {
                trackerListener.sensorManager.unregisterListener(trackerListener);
            } catch (Exception unused) {
            }
        }
        // Pending posts of the tracker runnable are removed so it stops while paused; onResume
        // posts it again.
        tracker.handler.removeCallbacks(tracker);
    }

    @Override
    public void onResume() {
        super.onResume();
        NoSubscriberEvent event = this.eventBus;
        NoSubscriberEvent physicsEvent = (NoSubscriberEvent) event.payload;
        if (physicsEvent != null) {
            AccelerometerListener listener = (AccelerometerListener) physicsEvent.extra;
            if (listener.enabled && listener.sensorManager != null) {
                // Unregistering first keeps a listener from being registered twice after repeated
                // resumes; sensor type 1 is the accelerometer and rate 2 is the UI delay.
                listener.sensorManager.unregisterListener(listener);
                listener.sensorManager.registerListener(listener, listener.sensorManager.getDefaultSensor(1), 2);
            }
        }
        SnowFlakesLayout snowFlakesLayout = (SnowFlakesLayout) event.extra;
        if (snowFlakesLayout != null) {
            GridLayoutManager.DefaultSpanSizeLookup spanLookup = snowFlakesLayout.spanLookup;
            // Snow restarts only when the span lookup reports that it was snowing; with no lookup
            // it stays stopped.
            if (spanLookup != null && spanLookup.snowing) {
                snowFlakesLayout.startSnow();
            }
        }
        getApplicationContext();
        MotionTracker tracker = MotionTracker.getInstance();
        AccelerometerListener trackerListener = tracker.sensorListener;
        if (trackerListener.enabled && trackerListener.sensorManager != null) {
            trackerListener.sensorManager.unregisterListener(trackerListener);
            trackerListener.sensorManager.registerListener(trackerListener, trackerListener.sensorManager.getDefaultSensor(1), 2);
        }
        // Reset the tracked values and restart the tracker's runnable
        tracker.lastX = 0.0f;
        tracker.lastY = 0.0f;
        tracker.lastZ = 0.0f;
        // Removing before posting leaves exactly one pending run of the tracker.
        tracker.handler.removeCallbacks(tracker);
        tracker.handler.post(tracker);
    }

    @Override
    public final void onStart() {
        super.onStart();
        NoSubscriberEvent event = (NoSubscriberEvent) this.eventBus.payload;
        // The physics layout runs only between onStart and onStop, where setEnable(false) undoes
        // this call.
        if (event != null) {
            ((PhysicsLayout) event.payload).setEnable(true);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        NoSubscriberEvent event = (NoSubscriberEvent) this.eventBus.payload;
        if (event != null) {
            ((PhysicsLayout) event.payload).setEnable(false);
        }
    }
}
