/*
 * Shows a full-screen WebView that opens the URL from the intent's "data" extra, with JavaScript
 * on and file access off.
 */
package com.privetra.common.widget;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Mode 0: each navigation is loaded in this same view, and other callbacks keep platform
        // defaults.
        webView.setWebViewClient(new WebViewActivity$1(this, 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("data"));
    }

}
