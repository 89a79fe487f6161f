/*
 * A RelativeLayout that runs one snowfall session at a time. startSnow sets the flake size and
 * speed from the display density, picks a random length and starts a SnowFlakesTimer linked to a
 * span-lookup object marked as snowing. stopSnow unlinks and cancels that timer and queues removal
 * of every child. It also runs when the view leaves the window. addFlake copies a finished flake
 * into a PhysicsLayout at its recorded offset and fades the first child once that layout holds
 * more than 40.
 */
package com.privetra.w.snowphysic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.privetra.core.CallbackMarker;
import com.privetra.core.ResourceImageView;
import com.privetra.core.SnowFlakesTimer;
import com.privetra.core.UiActionTask;
import com.privetra.w.physics.PhysicsLayout;

import java.util.Random;

public class SnowFlakesLayout extends RelativeLayout implements Runnable
{
    public static final int ZERO = 0;

	public CallbackMarker callback;

	public SnowFlakesTimer snowTimer;

	public int fallDuration  = 5000;//下落时间
	public int fallTime  = 300 * 500;//下雪时间
	/**
	 * The size and speed defaults are replaced by density-based values in startSnow.
	 */
	public int flakeSize = 40;
	public int flakeSpeed = 1;

	public boolean canAlpha=true;
	public boolean needOutOfScreen=true;
	public boolean started = false;

	public final Random random = new Random();
	public final  GridLayoutManager.DefaultSpanSizeLookup spanLookup=new GridLayoutManager.DefaultSpanSizeLookup(this);

	public float screenHeight,screenWidth;

	public  SnowFlakesLayout(Context context, AttributeSet attributeSet){
		super(context,attributeSet);

		// The screen size is read once, in pixels, when the view is built.
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
    }

 
	public void setCanAlpha(boolean canAlpha) {
		this.canAlpha = canAlpha;
	}

	public void setNeedOutOfScreen(boolean needOutOfScreen) {
		this.needOutOfScreen = needOutOfScreen;
	}


	public final void startSnow()
	{
		float density = Resources.getSystem().getDisplayMetrics().density;
		// This gives a multiple of 500 from 0 to 14500; for example, nextInt returning 4 gives
		// 2000.
		fallTime = random.nextInt(30) * 500;
		fallDuration = 10000;
		started = true;
		// The cast truncates: a density of 1.5 gives a size of 30 and a speed of 7 (7.5 cut down).
		flakeSize = (int)(20.0f * density);
		flakeSpeed = (int)(5.0f * density);
		snowTimer = new SnowFlakesTimer(fallTime);
		// The lookup is marked as snowing before the timer receives it.
		spanLookup.snowing=true;
		snowTimer.layoutRef= spanLookup;
		snowTimer.start();
	}


	public final void stopSnow()
	{
		// This drops any pending posts of this Runnable, which would otherwise call startSnow
		// again after the stop.
		removeCallbacks(this);
		if (snowTimer != null)
		{
			snowTimer.layoutRef = null;
		}
		if (snowTimer != null)
		{
			snowTimer.cancel();
		}
		// removeFlake only posts its work, so the child count does not change while this loop
		// runs.
		for (int i = 0; i < this.getChildCount(); i++) {
			removeFlake(this.getChildAt(i));
		}
	}


	public final void removeFlake(View child)
	{
		if (child == null) {
			return;
		}
		if(child.getAnimation()!=null){
			// The listener is detached first so that clearing a running animation does not fire
			// its end callback.
			child.getAnimation().setAnimationListener(null);
		}
		child.clearAnimation();
		this.post(new UiActionTask(8,this,child));
	}


	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		stopSnow();
	}



	/**
	 * Lets the layout be posted as a Runnable so that snow starts later on the UI thread.
	 */
	@Override
	public void run()
	{
		startSnow();
	}

	public static void addFlake(PhysicsLayout targetLayout, SnowFlakesLayout layoutRef, ResourceImageView targetImgView){
		final  View  flakeView=new ImageView(targetImgView.getContext());
		((ImageView)flakeView).setImageResource(targetImgView.resourceId);
		FrameLayout.LayoutParams fate = new FrameLayout.LayoutParams(
				targetImgView.layoutParams.width,targetImgView.layoutParams.height);

		// For example, a width of 0 and a maxWidth of -1 (no animation when recorded) give -1, so
		// the flake is removed without being copied.
		fate.leftMargin=targetImgView.width+targetImgView.maxWidth;
		if(fate.leftMargin<0) {
			layoutRef.removeFlake(targetImgView);
			return;
		}

		// The top margin gets no sign check, unlike the left margin.
		fate.topMargin=targetImgView.height+targetImgView.maxHeight;

			flakeView.setTag(R.id.attr_visibile,true);

			targetLayout.addView(flakeView, fate);

		layoutRef.removeFlake(targetImgView);

		// The task is posted 300 ms later so it runs after the 300 ms fade of child 0 ends.
		if(targetLayout.getChildCount()>40){
			final View view = targetLayout.getChildAt(ZERO);

			view.animate().setDuration(300).alpha(0.0f).scaleY(0f).scaleX(0f).start();
			layoutRef.postDelayed(new UiActionTask(9,targetLayout,view),300);
		}
	}

	public void setCallback(CallbackMarker callback) {
		this.callback = callback;
	}


	/**
	 * This samples the view's animation at the current animation time and reads the translation
	 * entries of the matrix (values 2 and 5). It returns {-1,-1} when there is no view or no
	 * animation.
	 */
	public static int[] getAnimatedPosition(View view) {
		if (view == null || view.getAnimation() == null)return new int[]{-1,-1};
		Transformation mp = new Transformation();
		view.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), mp);
		Matrix matrix = mp.getMatrix();
		float[] values = new float[9];
		matrix.getValues(values);
		return new int[]{(int) values[2],(int) values[5]};
	}

	private void setEndPosition(ResourceImageView flake) {
		// only recorded while both coordinates are still unset
		if(flake.maxWidth!=Integer.MIN_VALUE||flake.maxHeight!=Integer.MIN_VALUE){
			return;
		}
		// With no animation this stores -1 and -1, which blocks any later recording and makes
		// addFlake skip the flake.
		int[] c=getAnimatedPosition(flake);
		flake.maxWidth=c[0];
		flake.maxHeight=c[1];
	}

	/**
	 * Static access point for the private recording method.
	 */
	public static void updateEndPosition(SnowFlakesLayout layout,ResourceImageView flake){
		layout.setEndPosition(flake);
	}


}
