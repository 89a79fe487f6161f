package com.privetra.core;

import android.view.View;

import java.util.ArrayList;

/**
 * The list's default item animator (RecyclerView's DefaultItemAnimator without removals): added
 * items fade in, moved items slide to their new place, changed items cross-fade. Animations wait
 * in the pending lists; an AnimatorStarter starts a batch of pendingMoves, pendingChanges or
 * pendingAdditions, and the holders being animated are in moveAnimations, changeAnimations and
 * addAnimations.
 */
public class ItemChangeAnimator extends ItemAnimator {
    public final ArrayList<BaseViewHolder> pendingAddList = new ArrayList<>();
    public final ArrayList<MoveInfo> pendingMoveList = new ArrayList<>();
    public final ArrayList<ChangeInfo> pendingChangeList = new ArrayList<>();

    /** Batches handed to an AnimatorStarter and not started yet. */
    public final ArrayList<ArrayList> pendingAdditions = new ArrayList<>();
    public final ArrayList<ArrayList> pendingMoves = new ArrayList<>();
    public final ArrayList<ArrayList> pendingChanges = new ArrayList<>();

    public final ArrayList addAnimations = new ArrayList();
    public final ArrayList moveAnimations = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();

    /** Told once when every animation has ended. */
    public final ArrayList<Runnable> finishedListeners = new ArrayList<>();

    /** The view starts transparent and fades in at the next run. */
    @Override
    public void animateAdd(ItemHolder viewHolder) {
        viewHolder.itemView.animate().cancel();
        viewHolder.itemView.setAlpha(0.0f);
        pendingAddList.add((BaseViewHolder) viewHolder);
    }

    /** Queues a move; false (nothing to animate) when the view stays where it is. */
    public boolean animateMove(BaseViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        view.animate().cancel();
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            endAnimation(holder);
            return false;
        }
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        pendingMoveList.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    /**
     * Queues a cross-fade from the old holder's view to the new one's, which starts at the old
     * place; the same holder on both sides is a move.
     */
    @Override
    public boolean animateChange(ItemHolder oldHolder, ItemHolder newHolder, HolderInfo preLayoutInfo,
            HolderInfo postLayoutInfo) {
        int fromX = preLayoutInfo.left;
        int fromY = preLayoutInfo.top;
        int toX;
        int toY;
        if (newHolder == null || newHolder == oldHolder) {
            toX = postLayoutInfo != null ? postLayoutInfo.left : fromX;
            toY = postLayoutInfo != null ? postLayoutInfo.top : fromY;
            return animateMove((BaseViewHolder) oldHolder, fromX, fromY, toX, toY);
        }
        toX = postLayoutInfo.left;
        toY = postLayoutInfo.top;
        View oldView = oldHolder.itemView;
        float prevTranslationX = oldView.getTranslationX();
        float prevTranslationY = oldView.getTranslationY();
        float prevAlpha = oldView.getAlpha();
        oldView.animate().cancel();
        oldView.setTranslationX(prevTranslationX);
        oldView.setTranslationY(prevTranslationY);
        oldView.setAlpha(prevAlpha);
        View newView = newHolder.itemView;
        newView.animate().cancel();
        newView.setTranslationX(-(int) (toX - fromX - prevTranslationX));
        newView.setTranslationY(-(int) (toY - fromY - prevTranslationY));
        newView.setAlpha(0.0f);
        pendingChangeList.add(new ChangeInfo((BaseViewHolder) oldHolder, (BaseViewHolder) newHolder, fromX, fromY, toX, toY));
        return true;
    }

    /** The change animation of the holder ended: it is given back to the list. */
    public void dispatchChangeFinished(BaseViewHolder holder) {
        if (holder != null) {
            endAnimation(holder);
        }
    }

    /** Tells the finished listeners once nothing runs or waits any more. */
    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            ArrayList<Runnable> listeners = new ArrayList<>(finishedListeners);
            finishedListeners.clear();
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
    }

    /** Ends every animation at once: views jump to their final state and holders are given back. */
    @Override
    public void endAnimations() {
        for (MoveInfo move : pendingMoveList) {
            move.holder.itemView.setTranslationX(0);
            move.holder.itemView.setTranslationY(0);
            endAnimation(move.holder);
        }
        pendingMoveList.clear();
        for (BaseViewHolder holder : pendingAddList) {
            holder.itemView.setAlpha(1.0f);
            endAnimation(holder);
        }
        pendingAddList.clear();
        for (ChangeInfo change : pendingChangeList) {
            endChange(change);
        }
        pendingChangeList.clear();
        for (ArrayList batch : new ArrayList<>(pendingMoves)) {
            for (Object move : batch) {
                MoveInfo info = (MoveInfo) move;
                info.holder.itemView.setTranslationX(0);
                info.holder.itemView.setTranslationY(0);
                endAnimation(info.holder);
            }
        }
        pendingMoves.clear();
        for (ArrayList batch : new ArrayList<>(pendingAdditions)) {
            for (Object added : batch) {
                BaseViewHolder holder = (BaseViewHolder) added;
                holder.itemView.setAlpha(1.0f);
                endAnimation(holder);
            }
        }
        pendingAdditions.clear();
        for (ArrayList batch : new ArrayList<>(pendingChanges)) {
            for (Object change : batch) {
                endChange((ChangeInfo) change);
            }
        }
        pendingChanges.clear();
        cancelAll(moveAnimations);
        cancelAll(addAnimations);
        cancelAll(changeAnimations);
        dispatchFinishedWhenDone();
    }

    private void endChange(ChangeInfo change) {
        for (BaseViewHolder holder : new BaseViewHolder[]{change.oldHolder, change.newHolder}) {
            if (holder != null) {
                holder.itemView.setAlpha(1.0f);
                holder.itemView.setTranslationX(0);
                holder.itemView.setTranslationY(0);
                endAnimation(holder);
            }
        }
    }

    private static void cancelAll(ArrayList holders) {
        for (Object holder : new ArrayList(holders)) {
            ((BaseViewHolder) holder).itemView.animate().cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingAddList.isEmpty() || !pendingChangeList.isEmpty() || !pendingMoveList.isEmpty()
                || !moveAnimations.isEmpty() || !addAnimations.isEmpty() || !changeAnimations.isEmpty()
                || !pendingMoves.isEmpty() || !pendingAdditions.isEmpty() || !pendingChanges.isEmpty();
    }
}
