/*
 * Starts one batch of pending list-item animations when run, with mode choosing the kind: 0 runs
 * moves, 1 runs changes (old view fades out, new view fades in), and any other value runs
 * additions (fade-in). Each case walks the batch list and adds each holder to the animator's
 * matching running set (moveAnimations, changeAnimations or addAnimations). It then starts that
 * view's ViewPropertyAnimator with a per-item listener. After the loop the batch list is cleared
 * and removed from the animator's matching pending list.
 */
package com.privetra.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatorStarter implements Runnable {
    public final int mode;
    public final ItemChangeAnimator adapter;
    /**
     * The batch list the animator also holds in a pending list; its elements are MoveInfo for mode
     * 0, ChangeInfo for mode 1 and BaseViewHolder otherwise.
     */
    public final ArrayList items;

    @Override
    public final void run() {
        int mode = this.mode;
        switch (mode) {
            case 0:
                ItemChangeAnimator animator1 = this.adapter;
                ArrayList bundle = this.items;
                ArrayList move = bundle;
                Iterator iterator1 = move.iterator();
                while(iterator1.hasNext()) {
                    MoveInfo moveInfo = (MoveInfo)iterator1.next();
                    BaseViewHolder holder = moveInfo.holder;
                    View view = holder.itemView;
                    // Both distances go to the listener; for example, fromX 100 and toX 40 give
                    // -60, a non-zero X distance, so translationX is animated back to 0.
                    int distanceChangedX = moveInfo.toX - moveInfo.fromX;
                    int distanceChangedY = moveInfo.toY - moveInfo.fromY;
                    if (distanceChangedX != 0) {
                        // View.animate() returns the view's single ViewPropertyAnimator, so these
                        // targets and the duration and listener set below all belong to one
                        // animation; an axis whose distance is 0 gets no target.
                        view.animate().translationX(0.0f);
                    }
                    if (distanceChangedY != 0) {
                        view.animate().translationY(0.0f);
                    }
                    ViewPropertyAnimator moveAnimation = view.animate();
                    animator1.moveAnimations.add(holder);
                    final ItemChangeAnimator thisAnimator = animator1;
                    final BaseViewHolder mHolder = holder;
                    final View mView = view;
                    final ViewPropertyAnimator currentAnimation = moveAnimation;
                    moveAnimation.setDuration(((ItemAnimator)animator1).moveDuration).setListener(
                            new MoveAnimationListener(
                                    thisAnimator,
                                    mHolder,
                                    distanceChangedX,
                                    mView,
                                    distanceChangedY,
                                    currentAnimation)
                    ).start();
                }
                // Emptied only after every item has been started, then taken off pendingMoves so
                // the batch is not run again.
                bundle.clear();
                animator1.pendingMoves.remove(bundle);
                break;
            case 1:
                ItemChangeAnimator animator2 = this.adapter;
                ArrayList bundle1 = this.items;
                ArrayList changes = bundle1;
                for (Object aChange : changes) {
                    ChangeInfo changeInfo = (ChangeInfo)aChange;
                    BaseViewHolder holder = changeInfo.oldHolder;
                    View view1 = holder != null ? holder.itemView : null;
                    BaseViewHolder holder1 = changeInfo.newHolder;
                    View newView = holder1 != null ? holder1.itemView : null;
                    ArrayList animations = animator2.changeAnimations;
                    long duration = ((ItemAnimator) animator2).changeDuration;
                    // Either holder may be null; each side is animated only when its view exists,
                    // and each present holder is added to changeAnimations before its animation
                    // starts.
                    if (view1 != null) {
                        final View mView = view1;
                        final ViewPropertyAnimator oldViewAnimation = mView.animate().setDuration(duration);
                        animations.add(changeInfo.oldHolder);
                        final ItemChangeAnimator thisAnimator = animator2;
                        final ChangeInfo mChangeInfo = changeInfo;
                        // The old view slides by the change offset while fading to alpha 0; for
                        // example, fromX 10, toX 40, fromY 5 and toY 5 give translationX 30 and
                        // translationY 0.
                        oldViewAnimation.translationX((float) (changeInfo.toX - changeInfo.fromX));
                        oldViewAnimation.translationY((float) (changeInfo.toY - changeInfo.fromY));
                        ViewPropertyAnimator setListener = oldViewAnimation.alpha(0.0f);
                        // Listener type 0 marks the old-view animation; the new-view animation
                        // below passes 1.
                        int animType = 0;
                        ViewAnimatorListener listener = new ViewAnimatorListener(
                                thisAnimator,
                                mChangeInfo,
                                oldViewAnimation,
                                mView,
                                animType);
                        setListener.setListener(listener).start();
                    }
                    if (newView != null) {
                        final View mView = newView;
                        ViewPropertyAnimator newViewAnimation = mView.animate();
                        animations.add(changeInfo.newHolder);
                        final ItemChangeAnimator thisAnimator = animator2;
                        final ChangeInfo mChangeInfo = changeInfo;
                        final View oldView = mView;
                        final ViewPropertyAnimator mAnimation = newViewAnimation;
                        // The new view goes back to zero translation and full opacity over the
                        // same changeDuration used for the old view.
                        newViewAnimation.translationX(0.0f)
                                        .translationY(0.0f)
                                        .setDuration(duration)
                                        .alpha(1.0f)
                                        .setListener(
                                                new ViewAnimatorListener(
                                                        thisAnimator,
                                                        mChangeInfo,
                                                        mAnimation,
                                                        oldView,
                                                        1))
                                        .start();

                    }
                }
                // Emptied after all changes have started, then taken off pendingChanges.
                bundle1.clear();
                animator2.pendingChanges.remove(bundle1);
                break;
            // Any mode other than 0 or 1 is handled as a batch of added holders.
            default:
                final ItemChangeAnimator thisAnimator = this.adapter;
                final ArrayList mItems = this.items;
                ArrayList list = this.items;
                ArrayList bundle2 = list;
                for (Object aList : bundle2) {
                    final BaseViewHolder holder = (BaseViewHolder)aList;
                    View view = holder.itemView;
                    ViewPropertyAnimator animation = view.animate();
                    thisAnimator.addAnimations.add(holder);
                    final ItemChangeAnimator myAnimator = thisAnimator;
                    final BaseViewHolder mHolder = holder;
                    final View mView = view;
                    final ViewPropertyAnimator mAnimation = animation;
                    // Each added view fades to alpha 1 over addDuration, and its
                    // AddAnimationListener receives the animator, holder, view and animation.
                    animation.alpha(1.0f).setDuration(myAnimator.addDuration).setListener(new AddAnimationListener(myAnimator, mHolder, mView, mAnimation)).start();
                }
                // Emptied after all additions have started, then taken off pendingAdditions.
                mItems.clear();
                thisAnimator.pendingAdditions.remove(mItems);
                break;
        }
    }

    public AnimatorStarter(ItemChangeAnimator adapter, ArrayList items, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.items = items;
    }

}
