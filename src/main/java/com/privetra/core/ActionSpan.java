/*
 * A clickable text span whose behaviour is picked by an integer kind. Kind 0 takes its payload as
 * a Context, copies a fixed plain-text string to the system clipboard, shows a toast and draws the
 * link blue with no underline. Any other kind takes its payload as a Runnable, runs it on click
 * and keeps the default link drawing.
 */
package com.privetra.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ActionSpan extends ClickableSpan {
    /**
     * Its type must match kind (a Context for 0, a Runnable otherwise), or the cast in onClick
     * throws ClassCastException.
     */
    public final Object payload;
    public final int kind;
    public ActionSpan(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
    @Override
    public void onClick(View view) {
        Object payload = this.payload;
        switch (kind) {
            case 0:
                Context context = (Context) payload;
                if (!TextUtils.isEmpty("tochange_")) {
                    try {
                        // A SecurityException from clipboard access is swallowed, so the toast
                        // below still shows even when nothing was copied.
                        ClipboardManager cmb = (ClipboardManager)
                                context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Fui copied", "tochange_");
                        cmb.setPrimaryClip(clipData);
                    } catch (SecurityException se) {
                    }
                }
                AppUtil.showErrorToast("已复制微信号，请到微信粘贴、搜索开发者");
                break;
            default:
                ((Runnable)payload).run();
            break;
        }
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        switch (kind) {
            case 0:

                // The base call sets the link colour and underline first; the two setters after it
                // override both for kind 0.
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
                break;
            default:
                super.updateDrawState(ds);
                break;
        }
    }
}
