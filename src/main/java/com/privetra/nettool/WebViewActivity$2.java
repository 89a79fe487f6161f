package com.privetra.nettool;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.graphics.drawable.DrawableContainer$1;

import com.alipay.sdk.m.b0.d;
import com.alipay.sdk.m.b0.e;

/**
 * One chrome client for two kinds of host. Mode 0 casts the target to WebViewActivity; other modes
 * cast it to e. The mode must match the target type or the casts throw.
 */
public final class WebViewActivity$2 extends WebChromeClient {
    public final int mode;
    public final KeyEvent.Callback target;

    public WebViewActivity$2(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        switch (this.mode) {
            case 1:
                d container = (d) ((e) this.target).I_2;
                synchronized (container) {
                    // In mode 1 every prompt is cancelled and reported as handled, so the page
                    // never gets a dialog. The UI task is posted only for messages that start with
                    // "<head>" and contain "sdk_result_code:".
                    if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                        container.I.runOnUiThread(new DrawableContainer$1(10, container));
                    }

                    result.cancel();
                }

                return true;
            default:
                return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        switch (this.mode) {
            case 0:
                WebViewActivity activity = (WebViewActivity) this.target;
                if (activity.progressBar != null) {
                    // The spinner shows while progress is below 100 and hides at exactly 100.
                    if (progress < 100) {
                        if (activity.progressBar.getVisibility() == View.GONE) {
                            activity.progressBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activity.progressBar.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                e page = (e) this.target;
                if (page.I_6.l) {
                    // The bar hides above 90, so from 91 to 100 nothing shows; at 90 or below it
                    // shows the value directly. When I_6.l is false the bar stays gone for the
                    // whole load.
                    if (progress > 90) {
                        page.I_10.setVisibility(View.INVISIBLE);
                    } else {
                        if (page.I_10.getVisibility() == View.INVISIBLE) {
                            page.I_10.setVisibility(View.VISIBLE);
                        }

                        page.I_10.setProgress(progress);
                    }
                } else {
                    page.I_10.setVisibility(View.GONE);
                }
        }

    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        switch (this.mode) {
            case 1:
                e page = (e) this.target;
                d container = (d) page.I_2;
                synchronized (container) {
                    // The title is applied only when it does not start with "http" and the page
                    // URL does not end with it, so raw URLs never replace the heading.
                    if (!title.startsWith("http") && !page.getUrl().endsWith(title)) {
                        container.I_4.getTitle().setText(title);
                    }
                    // This break leaves the switch, so in mode 1 super.onReceivedTitle is never
                    // called.
                    break;
                }
            default:
                super.onReceivedTitle(webView, title);
        }
    }
}
