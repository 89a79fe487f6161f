/*
 * Builds a bottom-aligned, full-width progress dialog from the settings in DialogBuilder and hands
 * the finished dialog back through params.dialog. The constructor fills the title, message, custom
 * content and buttons, then connects the button and dismiss listeners. A listener can later call
 * enableConfirmButton and stopLoading on this helper to switch from loading to a confirmable
 * state.
 */
package com.privetra.core;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetra.w.eatanimate.PsdLoadingView;

public final class ProgressDialogHelper {
    public final DialogBuilder params;
    public TextView messageView;
    public FrameLayout customContainer;
    public TextView negativeButton;
    public TextView positiveButton;
    /** The loading that the positive button starts; the download's end stops it. */
    public PsdLoadingView loadingView;

    /**
     * Turns the positive button into an enabled green "OK" button; it does nothing if the button
     * is missing.
     */
    public final void enableConfirmButton() {
        if (positiveButton == null) {
            return;
        }
        positiveButton.setEnabled(true);
        positiveButton.setTextColor(params.context.getResources().getColor(android.R.color.holo_green_light));
        positiveButton.setText(android.R.string.ok);
    }

    /**
     * Clears the animation's running flag and hides the view, so the loading stops drawing and
     * takes no space.
     */
    public final void stopLoading() {
        loadingView.animation.running = false;
        loadingView.setVisibility(View.GONE);
    }

    public ProgressDialogHelper(final DialogBuilder params) {
        this.params = params;
        Dialog progressDialog = new Dialog(params.context, R.style.CustomProgressDialog);
        View mView = LayoutInflater.from(params.context).inflate(R.layout.view_alert_progress_dialog, null);
        ImageView iconView = (ImageView) mView.findViewById(R.id.progress_alert_dialog_icon);
        messageView = (TextView) mView.findViewById(R.id.progress_alert_dialog_message);
        TextView titleView = (TextView) mView.findViewById(R.id.progress_alert_dialog_title);
        customContainer = (FrameLayout) mView.findViewById(R.id.progress_alert_dialog_custom_container);
        negativeButton = (TextView) mView.findViewById(R.id.progress_alert_dialog_negative_button);
        positiveButton = (TextView) mView.findViewById(R.id.progress_alert_dialog_positive_button);

        PsdLoadingView psdLoadingView = (PsdLoadingView) mView.findViewById(R.id.psd_loading_view);
        psdLoadingView.setOnClickListener(new PsdClickListener(psdLoadingView, 1));
        loadingView = psdLoadingView;

        View actionButtons = mView.findViewById(R.id.progress_alert_dialog_action_buttons);

        actionButtons.setOnClickListener(new DismissClickListener(7, params));


        if (params.title != null) {
            titleView.setText(params.title);
        }
        if (params.message != null) {
            messageView.setText(params.message);
        }

        // removeAllViews clears every child of the old parent, not only this view, so that the
        // view can be added here.
        if (params.contentView != null) {
            if (params.contentView.getParent() != null) {
                ((ViewGroup) params.contentView.getParent()).removeAllViews();
            }
            customContainer.addView(params.contentView);
            customContainer.setPadding(0, 0, 0, 0);
        }

        if (params.positiveText != null) {
            positiveButton.setText(params.positiveText);
        }
        // The positive button is always shown; params.enableConfirm only decides whether it starts
        // out enabled.
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setEnabled(params.enableConfirm);
        positiveButton.setOnClickListener(new ActionClickListener(this, psdLoadingView, params, progressDialog, 1));
        if (params.negativeText != null) {
            negativeButton.setText(params.negativeText);
        }
        // One flag controls both the negative button's visibility and whether back or an outside
        // touch can cancel the dialog.
        negativeButton.setVisibility(params.cancelable ? View.VISIBLE : View.GONE);
        negativeButton.setOnClickListener(new NegativeClickListener(this, params, progressDialog, 3));
        progressDialog.setContentView(mView);
        progressDialog.setOnDismissListener(new DismissFinishListener(params));
        progressDialog.setCancelable(params.cancelable);
        // Must run after setContentView, because the window layout applies to the content that is
        // already set.
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        progressDialog.getWindow().setGravity(Gravity.BOTTOM);
        params.dialog = progressDialog;
    }
}
