/*
 * Base for recycler item animators. Subclasses implement add and change animations, ending
 * animations and running state, while endAnimation does the shared cleanup when an item's
 * animation finishes. The callback field links back to the owning recycler view and must be set,
 * or endAnimation does nothing. Default durations are 120 ms for remove and add and 250 ms for
 * move and change.
 */
package com.privetra.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAnimator {
	public RecyclerViewCallback callback = null;
	
	public final ArrayList pendingList = new ArrayList<>();
	
	public final long removeDuration;
	public final long addDuration;
	public final long moveDuration;
	public final long changeDuration;
	
	public ItemAnimator() {
		this.removeDuration = 120L;
		this.addDuration = 120L;
		this.moveDuration = 250L;
		this.changeDuration = 250L;
	}
	
	// looks up the adapter position of a valid holder; the result is not used
	public static void recycleIfUnused(ItemHolder viewHolder) {
		// Keeps only the 0x2, 0x4 and 0x8 flag bits; only the 0x4 bit is tested below.
		final int flags = viewHolder.flags & 0xe;
		if (viewHolder.isInvalid()) {
			return;
		}
		
		if ((flags & 4) == 0) {
			RecyclerView parent = viewHolder.ownerRecyclerView;
			if (parent != null) {
				parent.getAdapterPositionInRecyclerView(viewHolder);
			}
		}
	}
	
	public abstract void animateAdd(ItemHolder viewHolder);
	
	public abstract boolean animateChange(ItemHolder oldHolder, ItemHolder newHolder,
			HolderInfo preLayoutInfo, HolderInfo postLayoutInfo);
	
	public abstract void endAnimations();
	
	public abstract boolean isRunning();
	
	/**
	 * Marks the holder as recyclable again and, unless it has to stay a child,
	 * removes its view from the parent if it was hidden.
	 */
	public final void endAnimation(ItemHolder itemHolder) {
		RecyclerViewCallback listener = callback;
		if (listener != null) {
			boolean pendingDeleteTag = true;
			itemHolder.setIsRecyclable(true);
			// The shadowed link is dropped only when no shadowing holder exists; the shadowing
			// link is then cleared in every case.
			if (itemHolder.shadowedHolder != null && itemHolder.shadowingHolder == null) {
				itemHolder.shadowedHolder = null;
			}
			itemHolder.shadowingHolder = null;
			// Holders with the 0x10 flag skip the view removal and recycling below entirely.
			final boolean oldChangedSet = (itemHolder.flags & 0x10) != 0;
			if (!oldChangedSet) {
				final RecyclerView parent = listener.recyclerView;
				// Layout requests are held back while the child list changes and are released by
				// the matching stop call below.
				parent.startInterceptRequestLayout();
				final ChildViewHelper hiddenView = parent.mChildHelper;
				final RecyclerViewCallback wrapper = hiddenView.callback;
				final ViewGroup group = wrapper.recyclerView;
				final View removingView = itemHolder.itemView;
				final int i = group.indexOfChild(removingView);
				
				// A view that is not a child is only unhidden; pendingDeleteTag stays true, so its
				// holder is still unscrapped and recycled.
				if (i == -1) {
					hiddenView.unhideView(removingView);
				} else {
					final ChildBucket bucket = hiddenView.bucket;
					// Only a child whose bucket bit is set is removed; otherwise the view stays
					// attached and nothing is recycled.
					if (bucket.isSet(i)) {
						bucket.remove(i);
						hiddenView.unhideView(removingView);
						wrapper.removeViewAt(i);
					} else {
						pendingDeleteTag = false;
					}
				}
				
				if (pendingDeleteTag) {
					final ItemHolder removedHolder = RecyclerView.getChildViewHolderInt(removingView);
					final ViewRecycler recycler = parent.mRecycler;
					recycler.unscrap(removedHolder);
					recycler.recycleHolder(removedHolder);
				}
				
				// The flag passed to stop is true only when nothing was removed.
				parent.stopInterceptRequestLayout(!pendingDeleteTag);
				
				// A kept view that is temporarily detached is removed without animation.
				if (!pendingDeleteTag && itemHolder.isTmpDetached()) {
					parent.removeDetachedView(removingView, false);
				}
			}
		}
	}
}
