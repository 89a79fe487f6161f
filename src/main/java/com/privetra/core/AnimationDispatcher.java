/*
 * Sends animation callbacks to behaviour chosen by `kind`. For kind 0 the target is an
 * `AnimationHelper`. When its animation ends, its view is hidden, or a `UiActionTask` is posted to
 * the view's parent. For any other kind the target is a `CatLoadingDialog`, and both of its
 * animators restart on every repeat. Start callbacks do nothing.
 */
package com.privetra.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.privetra.w.catloading.CatLoadingDialog;

public final class AnimationDispatcher implements Animation.AnimationListener {
   
   /**
    * Selects the branch in each callback; `target` is cast to the type that branch expects, so a
    * mismatched pair throws `ClassCastException` when the callback runs.
    */
   public int kind;
   public final Object target;

   public AnimationDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAnimationEnd(Animation animation){
      switch (kind) {
         case 0:
        	 AnimationHelper animationHelper=(AnimationHelper) target;
        	 View view=animationHelper.view;
            // A helper that is not attached only gets its view set to `GONE` (8), with nothing
            // posted.
            if (!animationHelper.attached) {
               view.setVisibility(8);
               return;
            }
            // detach the view from its parent once the animation has finished
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
               viewGroup.post(new UiActionTask(0, viewGroup, view));
               return;
            }
            // A view with no parent needs no posted work.
            break;
       
      }
   }

   @Override
   public final void onAnimationRepeat(Animation animation){
      switch (kind) {
         case 0:
            break;
         // Every kind other than 0 takes this branch, including values never assigned elsewhere
         // here.
         default:
        	 CatLoadingDialog catLoadingDialog = (CatLoadingDialog) this.target;
             catLoadingDialog.primaryView.animator.start();
             catLoadingDialog.secondaryView.animator.start();
            break;
      }
   }

   @Override
   public final void onAnimationStart(Animation animation){
      
   }

    /**
     * Shorthand for the kind-0 behaviour.
     */
    public AnimationDispatcher(AnimationHelper helper) {
        this(0, helper);
    }
}
