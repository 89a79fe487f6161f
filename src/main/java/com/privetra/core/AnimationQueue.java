/*
 * Shows animated views one after another through Handler messages. Helpers wait in pending.
 * MSG_SHOW attaches the head's view and starts its animation, and MSG_TIMEOUT later fades it out
 * through dismiss, which posts MSG_DISMISS so dispatchNext checks the new head. A helper whose
 * durationMillis is -1 gets no timeout and moves to shown until cancel or cancelAll removes it.
 */
package com.privetra.core;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.PriorityQueue;
import java.util.WeakHashMap;

public final class AnimationQueue extends TimedHandler
	implements Comparator {
        
    public static AnimationHost instance;
    public static WeakHashMap viewMap;
    public final PriorityQueue pending = new PriorityQueue(1, this);

    /**
     * Acts only on a helper held in pending or shown. Its queued messages are dropped first, so no
     * later show or timeout fires for it.
     */
    public final void cancel(AnimationHelper obj){
        if (pending.contains(obj) || shown.contains(obj)){
            removeMessages(MSG_DISMISS,obj);
            removeMessages(MSG_SHOW,obj);
            removeMessages(MSG_TIMEOUT,obj);
            pending.remove(obj);
            shown.remove(obj);
            dismiss(obj);
        }
    }

    public final void cancelAll(){
        removeMessages(MSG_DISMISS);
        removeMessages(MSG_SHOW);
        removeMessages(MSG_TIMEOUT);
        // Visible helpers are gathered into a set first because cancel removes from pending and
        // shown, which would break iteration over them. The set also keeps a helper found in both
        // only once.
        HashSet visibles=new HashSet();
        for(AnimationHelper helper:(PriorityQueue<AnimationHelper>)pending){
            if(helper.isVisible())
                visibles.add(helper);
        }
        for(AnimationHelper helper:(LinkedList<AnimationHelper>)shown)
            if(helper.isVisible())
                visibles.add(helper);
        for(Object helper:visibles)
            cancel((AnimationHelper)helper);
        pending.clear();
        shown.clear();
    }

    /**
     * Returns 0 for every pair, so pending ranks no helper above another.
     */
    @Override
    public final int compare(Object obj, Object obj1) {
        obj = (AnimationHelper)obj;
        obj1 = (AnimationHelper)obj1;
        obj.getClass();
        obj1.getClass();
        return 0;
    }

    /**
     * cancel takes the item out of both collections and drops its messages before the fade. The
     * fade runs only while the view is still attached.
     */
    public final void dismiss(AnimationHelper item){
        cancel(item);
        View view=item.view;
        if((ViewGroup)view.getParent()!=null){
            item.fadeAnimation.setAnimationListener
                (new AnimationDispatcher(item));
            view.clearAnimation();
            view.startAnimation(item.fadeAnimation);
        }
        // MSG_DISMISS carries no helper. Its handler just calls dispatchNext, which moves the
        // queue on.
        sendMessage(obtainMessage(MSG_DISMISS));
    }

    public final void dispatchNext() {
        // Only the head is looked at. A hidden head gets a MSG_SHOW, and a visible head with
        // durationMillis -1 gets a later MSG_DISMISS so the queue is checked again. An empty queue
        // does nothing.
        if(!pending.isEmpty()){
            AnimationHelper helper=(AnimationHelper)pending.peek();
            if(!helper.isVisible()){
                Message msg=obtainMessage(MSG_SHOW);
                msg.obj=helper;
                sendMessage(msg);
            }else if(helper.durationMillis==-1){
                Message msg=obtainMessage(MSG_DISMISS);
                sendMessageDelayed(msg,helper.durationMillis+helper.animation.getDuration()+helper.fadeAnimation.getDuration());
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what){
            case MSG_DISMISS:{
                    dispatchNext();}
                
                break;
            case MSG_SHOW: {
                    AnimationHelper helper=(AnimationHelper)msg.obj;
                    View view=helper.view;
                    // A view with no parent is added to the activity's content, filling the width
                    // and wrapping the height unless the helper supplies layoutParams.
                    if(view.getParent()==null){
                        if(helper.layoutParams==null){
                            helper.layoutParams=new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        helper.activity.addContentView(view,helper.layoutParams);
                    }
                    view.clearAnimation();
                    view.startAnimation(helper.animation);
                    if(view.getVisibility()!=View.VISIBLE)
                        view.setVisibility(View.VISIBLE);
                    int dmm=helper.durationMillis;
                    // A timed helper stays at the head of pending until MSG_TIMEOUT dismisses it.
                    // For example, durationMillis 3000 hides it three seconds after the show.
                    if(dmm!=-1){
                        Message hide=obtainMessage(MSG_TIMEOUT);
                        hide.obj=helper;
                        sendMessageDelayed(hide,dmm);
                        break;
                    }
                    // An untimed helper leaves pending for shown, so the next helper becomes the
                    // head.
                    shown.add(pending.poll());
                    break;
                }
                
            case MSG_TIMEOUT:
                dismiss((AnimationHelper)msg.obj);
                break;
            default:
                super.handleMessage(msg);
        }
    }

    

    public final LinkedList shown = new LinkedList();
    private static final int MSG_DISMISS=794631;
    private static final int MSG_SHOW=-1040157475;
    private static final int MSG_TIMEOUT=-1040155167;
    

}
