/*
 * Builds the loading dialog's whole view tree in code: an orange round face with two eyes overlaid
 * in a FrameLayout, and a hidden message line below, stacked in a white padded column. The face
 * spins without end while the dialog is started. Stopping the dialog clears that spin and cancels
 * both eyes' blink animators, so nothing keeps running once it is hidden.
 */
package com.privetra.w.catloading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetra.core.AnimationDispatcher;
import com.privetra.core.ScreenMetrics;

/**
 * The loading dialog: a cat face that turns, with two eyes that blink on every turn
 * (AnimationDispatcher restarts primaryView's and secondaryView's animators), and a message line
 * under it that "change_txt" broadcasts set.
 */
public final class CatLoadingDialog extends Dialog {
    public final View face;
    public final EyelidView primaryView;
    public final EyelidView secondaryView;
    public final TextView messageView;
    public final RotateAnimation turn;

    public CatLoadingDialog(Context context) {
        super(context);
        // Called before setContentView, since window features must be requested before content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int size = ScreenMetrics.dpToPx(96);
        int eye = ScreenMetrics.dpToPx(16);
        FrameLayout head = new FrameLayout(context);
        face = new View(context);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.parseColor("#FFB74D"));
        face.setBackground(round);
        head.addView(face, new FrameLayout.LayoutParams(size, size));
        primaryView = new EyelidView(context);
        secondaryView = new EyelidView(context);
        FrameLayout.LayoutParams left = new FrameLayout.LayoutParams(eye, eye);
        // With size 96dp and eye 16dp, the left eye sits 24dp from the left and the right one
        // starts at 56dp, so its far edge is 24dp from the right; both are 32dp down.
        left.leftMargin = size / 4;
        left.topMargin = size / 3;
        FrameLayout.LayoutParams right = new FrameLayout.LayoutParams(eye, eye);
        right.leftMargin = size * 3 / 4 - eye;
        right.topMargin = size / 3;
        head.addView(primaryView, left);
        head.addView(secondaryView, right);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = ScreenMetrics.dpToPx(16);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        root.addView(head, new LinearLayout.LayoutParams(size, size));
        root.addView(messageView);
        setContentView(root);
        // The pivot is half the face's own width and height, so the face spins about its centre:
        // one full turn every 2000 ms, linear so the speed stays even.
        turn = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(2000);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        turn.setAnimationListener(new AnimationDispatcher(1, this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The spin restarts each time the dialog is started, matching the clear in onStop.
        face.startAnimation(turn);
    }

    @Override
    protected void onStop() {
        face.clearAnimation();
        primaryView.animator.cancel();
        secondaryView.animator.cancel();
        super.onStop();
    }
}
