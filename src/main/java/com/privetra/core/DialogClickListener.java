/*
 * Handles a dialog button press by running one of four actions picked by actionType, which is
 * fixed at construction. The index of the pressed button is ignored. Zero opens the trace file and
 * then starts a trace upload. One opens the dialer, two starts the intent built for a package
 * name, and any other value opens a web link.
 */
package com.privetra.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int actionType;
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        final Context context = this.context;
        switch (actionType) {
            case 0: {
                final Uri forFile = Uri.fromFile(new File(TraceLogger.getTraceFilePath(context)));
                try {
                    // Tries the intent built with true first. If starting it throws, the intent
                    // built with false is tried; that retry is not wrapped, so its failure leaves
                    // the handler.
                    context.startActivity(VersionCodes.with(context, forFile, true));
                }
                catch (final Exception ex) {
                    context.startActivity(VersionCodes.with(context, forFile, false));
                }
                // Upload errors are swallowed, so the trace has already been shown when an upload
                // fails.
                try {
                    TraceLogger.uploadTrace();
                }
                catch (final Exception ignored) {
                }
                return;
            }
            case 1: {
                final Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:10000000000"));
                this.context.startActivity(intent);
                return;
            }
            case 2: {
                final String s2 = "com.privetra.coloring";
                final Intent i4 = AnimationTask.packageIntent(context, s2);
                this.context.startActivity(i4);
                return;
            }
            // Any actionType other than 0, 1 or 2 ends up here.
            default: {
                final String s4 = "https://v.douyin.com/example/";
                BrowserHelper.openLink(context, s4);
            }
        }
    }

    public DialogClickListener(final Context context, int actionType) {
        this.actionType = actionType;
        this.context = context;
    }
}
