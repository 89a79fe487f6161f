package com.privetra.qinput;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import appserver.AppServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start command: the host's part, as a phone does it. The Application is created and
 * SplashActivity is launched with the MAIN/LAUNCHER intent; each screen it reaches (an activity or
 * the dialog on top of it) is printed and saved as a PNG under target/screens/. A person's taps
 * are given by -Dqinput.taps=id1,id2 (view id names), each followed by the screen it leads to.
 * The app's server is the stand-in AppServer on 127.0.0.1, started first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int shot;

    @Test
    public void start() throws Exception {
        // The app's server is the stand-in under stubs/appserver; the base URL setting points at it.
        AppServer server = AppServer.start("stubs/appserver/products.json");
        System.setProperty("app.base_url", server.baseUrl());
        System.out.println("== server " + server.baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity current = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        current = follow(current);
        show(current);
        String taps = System.getProperty("qinput.taps", "");
        for (String tap : taps.split(",")) {
            if (tap.isEmpty()) continue;
            View root = top(current);
            int id = current.getResources().getIdentifier(tap, "id", current.getPackageName());
            View v = id == 0 ? null : root.findViewById(id);
            System.out.println("== tap " + tap + (v == null ? ": not on this screen" : ""));
            if (v == null) break;
            v.performClick();
            ShadowLooper.idleMainLooper();
            current = follow(current);
            show(current);
        }
    }

    /** Starts, the way the system would, the activity that the current one asked for. */
    private Activity follow(Activity current) {
        Intent next = Shadows.shadowOf(current).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> cls =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
                ShadowLooper.idleMainLooper();
                current = c.get();
            } catch (ClassNotFoundException e) {
                System.out.println("== started " + next.getComponent().getClassName() + " (not in this app)");
                break;
            }
            next = Shadows.shadowOf(current).getNextStartedActivity();
        }
        return current;
    }

    private View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    private void show(Activity activity) throws Exception {
        View root = top(activity);
        boolean dialog = root != activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName() + (dialog ? "-dialog" : "")
                + (activity.isFinishing() ? " (finishing)" : "");
        System.out.println("== screen " + (++shot) + ": " + name);
        List<String> lines = new ArrayList<>();
        texts(root, lines);
        for (String line : lines) System.out.println("   " + line);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, shot + "-" + name.split(" ")[0] + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
    }

    private void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = "-";
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException noName) {
                // a view without an id, or with one that has no name
            }
            out.add("[" + id + (v.isClickable() ? ", clickable" : "") + "] " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
