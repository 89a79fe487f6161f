package com.privetra.core;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Reposts itself on the view's animation timeline while the behavior's drag helper is still settling.
 */
public final class SwipeDismissRunnable implements Runnable {
	public final SwipeDismissBehavior behavior;
	public final View view;

	public SwipeDismissRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
		this.behavior = behavior;
		this.view = view;
	}

	@Override
	public void run() {
		SwipeDismissBehavior swipeDismissBehavior = behavior;
		// Reposting stops once the drag helper is gone or reports that settling has finished.
		if (swipeDismissBehavior.viewDragHelper != null 
				&& swipeDismissBehavior.viewDragHelper.continueSettling()) {
			view.postOnAnimation(this);
		}
	}
}
