/*
 * Listener for one ViewPropertyAnimator in an item change animation; mode 0 works on the holder's
 * oldHolder and any other mode on its newHolder. When the animation ends it detaches itself,
 * returns the view to alpha 1 and zero translation, and reports the change finished. It then drops
 * the holder from changeAnimations and has the ItemChangeAnimator check whether everything is
 * done.
 */
package com.privetra.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
   public final int mode;

   public final ItemChangeAnimator owner;
   public final ChangeInfo holder;
   public final ViewPropertyAnimator animator;
   public final View view;
   

   public ViewAnimatorListener(ItemChangeAnimator owner, ChangeInfo holder, ViewPropertyAnimator animator, View view, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.holder = holder;
      this.animator = animator;
      this.view = view;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch(this.mode) {
         case 0:
         // Clearing the listener first keeps a later animation on the same ViewPropertyAnimator
         // from calling back into this one.
         this.animator.setListener(null);
         this.view.setAlpha(1.0F);
         this.view.setTranslationX(0.0F);
         this.view.setTranslationY(0.0F);
         this.owner.dispatchChangeFinished(this.holder.oldHolder);
         // Removal comes before dispatchFinishedWhenDone, so that call runs with this holder
         // already out of changeAnimations.
         this.owner.changeAnimations.remove(this.holder.oldHolder);
         this.owner.dispatchFinishedWhenDone();
         return;
         default:
         this.animator.setListener(null);
         this.view.setAlpha(1.0F);
         this.view.setTranslationX(0.0F);
         this.view.setTranslationY(0.0F);
         this.owner.dispatchChangeFinished(this.holder.newHolder);
         this.owner.changeAnimations.remove(this.holder.newHolder);
         this.owner.dispatchFinishedWhenDone();
         return;
      }
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      switch(this.mode) {
         case 0:
         {
            ItemChangeAnimator itemAnimator = this.owner;
            BaseViewHolder viewHolder = this.holder.oldHolder;
            // getClass only throws if owner is null; in either mode the start callback does
            // nothing else.
            itemAnimator.getClass();
            return;
         }
         default:
         {
            ItemChangeAnimator itemAnimator = this.owner;
            BaseViewHolder viewHolder = this.holder.newHolder;
            itemAnimator.getClass();
            return;
         }
      }
   }
}
