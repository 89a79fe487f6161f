/*
 * Handles a WebView's navigation, load, error, TLS-error and resource-request callbacks in one of
 * several behaviours picked by the mode fixed at construction, and casts host to a different type
 * per mode. In mode 1 the callbacks act on the d object held in the host's I_4 field, and all but
 * request interception lock it, so such callbacks on one controller never overlap. In that mode
 * URLs are dispatched by scheme, page loads are logged and reveal the refresh button, and requests
 * may be served from local files. Mode 0 keeps every link in the view; other modes open one fixed
 * URL externally.
 */
package com.privetra.common.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.m.b0.d;
import com.alipay.sdk.m.b0.e;
import com.alipay.sdk.m.r.b;
import com.google.android.material.appbar.HeaderBehavior$FlingRunnable;
import com.privetra.core.CommonUtils3;
import com.privetra.core.ConfigHolder;
import com.privetra.core.CurrentAppHelper;
import com.privetra.core.DeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public final class WebViewActivity$1 extends WebViewClient {
    // Selects the behaviour; the type of host depends on it.
    public final int mode;

    /**
     * Cast to e in mode 1 (its I_4 must hold a d) and to com.privetra.nettool.WebViewActivity by
     * mode-2 errors and default navigation; a wrong type throws ClassCastException, and mode 0
     * never reads it.
     */
    public final KeyEvent.Callback host;

    /**
     * Returns true only in mode 1 for a non-empty URL; an empty or null one falls back to the
     * WebView default, while mode 0 and the default branch load the URL themselves and return
     * false.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0:
                view.loadUrl(url);
                return false;
            case 1:
                d controller = (d) ((e) host).I_4;
                boolean hasConsumed = false;
                synchronized (controller) {
                    if (!TextUtils.isEmpty(url)) {
                        Activity acti = controller.I;
                        if (acti != null) {
                            // When handleExternalUrl reports it handled the URL, nothing below
                            // runs, yet the URL still counts as consumed; a missing activity is
                            // treated the same way.
                            if (!DeviceInfo.handleExternalUrl(acti, url, controller.I_6)) {
                                // Checks run in a fixed order: bridge prefix, the exact quit URL,
                                // then http or https, and last any other scheme, so a bridge URL
                                // is never opened as a link.
                                if (!url.startsWith("alipayjsbridge://")) {
                                    if (TextUtils.equals(url, "sdklite://h5quit")) {
                                        controller.Il(false);
                                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                                        controller.I_4.l(url);
                                    } else {
                                        // Remaining schemes go to a VIEW intent; a failure such as
                                        // no activity able to handle it is logged under "biz" and
                                        // swallowed, so the page stays where it is.
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            intent.setData(Uri.parse(url));
                                            acti.startActivity(intent);
                                        } catch (Throwable e) {
                                            CommonUtils3.logException(controller.I_6, "biz", e);
                                        }
                                    }
                                } else {
                                    // The prefix is cut off first, so the prefix followed by "abc"
                                    // passes just "abc".
                                    controller.IlI(url
                                            .substring("alipayjsbridge://".length()));
                                }
                            }
                        }
                        hasConsumed = true;
                    }
                }
                return hasConsumed ? true : super.shouldOverrideUrlLoading(view, url);
            default:
                // equals needs an exact match: the same URL with a trailing slash or a query
                // string fails and is loaded in this view instead of opening externally.
                if (url.equals("https://www.baidu.com")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    ((com.privetra.nettool.WebViewActivity) host).startActivity(intent);
                }
                else {
                    view.loadUrl(url);
                }
                return false;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 1:
                e container = (e) host;
                d controller = (d) container.I_4;
                synchronized (controller) {
                    // elapsedRealtime counts from boot and does not jump with wall-clock changes,
                    // so its difference from the "h5ld" entry logged at page start gives the load
                    // time.
                    CommonUtils3.logInfo(controller.I_6, "biz", "h5ldd", SystemClock.elapsedRealtime() + "|"
                            + DeviceInfo.sanitizeUrl(url));
                    controller.III();
                    container.getRefreshButton().setVisibility(View.VISIBLE);
                }
                return;
            default:
                super.onPageFinished(view, url);
                return;
        }

    }

    /**
     * In mode 1 the start is logged and, for a non-empty URL not ending in ".apk", III is called;
     * the superclass runs only after the lock is released.
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        switch (mode) {
            case 1:
                d controller = (d) (((e) host).I_4);
                synchronized (controller) {
                    CommonUtils3.logInfo(controller.I_6, "biz", "h5ld", SystemClock.elapsedRealtime() + "|"
                            + DeviceInfo.sanitizeUrl(url));
                    if (!TextUtils.isEmpty(url)) {
                        // endsWith is case-sensitive: a URL ending in "/app.apk" skips III, one
                        // ending in ".APK" does not.
                        if (!url.endsWith(".apk")) {
                            controller.III();
                        }
                    }
                }
                super.onPageStarted(view, url, bitmap);
                return;
            default:
                super.onPageStarted(view, url, bitmap);
                return;
        }

    }

    /**
     * Mode 1 sets lI, logs the error code and failing URL and shows the refresh button; mode 2
     * hides the progress bar if there is one; every mode calls the superclass.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (mode) {
            case 1:
                e container = (e) host;
                d controller = (d) container.I_4;
                synchronized (controller) {
                    controller.lI = true;
                    CommonUtils3.logEvent(controller.I_6, "net", "webError", "onReceivedError:" + errorCode + "|"
                            + failingUrl);
                    container.getRefreshButton().setVisibility(View.VISIBLE);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
            case 2:
                super.onReceivedError(view, errorCode, description, failingUrl);
                View progressBar = ((com.privetra.nettool.WebViewActivity) host).progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                return;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
        }
    }

    /**
     * Mode 1 neither proceeds nor cancels here: when the controller has an activity, the error is
     * logged and the handler is passed, with controller and activity, to a runnable posted to that
     * activity's UI thread. Other modes use the platform default, which cancels the load.
     */
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, final SslError error) {
        switch (mode) {
            case 1:
                d controller = (d) ((e) host).I_4;
                synchronized (controller) {
                    final Activity hostActivity = controller.I;
                    if (hostActivity != null) {
                        CommonUtils3.logEvent(controller.I_6, "net", "SSLError", "2-" + error);
                        hostActivity.runOnUiThread(new HeaderBehavior$FlingRunnable(controller, hostActivity, handler, 2));
                    }
                }
                return;
            default:
                super.onReceivedSslError(view, handler, error);
                return;
        }
    }

    /**
     * Mode 1 may answer from a local file; a null return lets the WebView fetch over the network,
     * which happens when localConfig.Il() is false, the URL has no mapping, the file is missing or
     * opening it fails.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (mode) {
            case 1:
                ((d) ((e) host).I_4).getClass();
                WebResourceResponse webResourceResponse = null;
                b localConfig = ConfigHolder.localConfig;
                if (!localConfig.Il()) {
                    return null;
                }
                String tmpLocalFilePath = "";
                if (localConfig.Il()) {
                    String webRequestUrl = url;
                    if (!TextUtils.isEmpty(webRequestUrl)) {
                        // The query string is dropped before lookup, so "a/b.js?v=3" and "a/b.js"
                        // map to the same file.
                        int queryIndex = webRequestUrl.indexOf('?');
                        if (queryIndex != -1) {
                            webRequestUrl = webRequestUrl.substring(0, queryIndex);
                        }
                    }
                    if (!TextUtils.isEmpty(localConfig.I_4.get(webRequestUrl))) {
                        // The mapped name is joined to directory l, e.g. l "/x" and name "b.js"
                        // give "/x/b.js".
                        tmpLocalFilePath = localConfig.l + "/" + localConfig.I_4.get(webRequestUrl);
                    } else {
                        CurrentAppHelper.logDebug("LocalWebPayManager", "getLocalFilePath get null, url：" + url);
                    }
                }
                String localFilePath = tmpLocalFilePath;
                CurrentAppHelper.logDebug("LocalWebPayManager", "getLocalFilePath result:" + localFilePath);
                if (!TextUtils.isEmpty(localFilePath)) {
                    File file = new File(localFilePath);
                    if (file.exists()) {
                        try {
                            FileInputStream fis = new FileInputStream(file);
                            // The extension is the text after the last dot, e.g. "b.min.js" gives
                            // "js"; with no dot, -1 + 1 = 0 makes the whole path the extension,
                            // and an unknown extension yields a null MIME type.
                            String extension = localFilePath.substring(localFilePath.lastIndexOf(".") + 1);
                            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            Map<String, String> responseHeader = new HashMap<String, String>();
                            responseHeader.put("Access-Control-Allow-Origin", "*");
                            // UTF-8 is declared for every file, text or binary, and the open
                            // stream is handed to the response for the WebView to read.
                            webResourceResponse = new WebResourceResponse(mimetype, "UTF-8", fis);
                            webResourceResponse.setResponseHeaders(responseHeader);
                        } catch (Throwable e) {
                            // Any failure leaves the response null, so the request goes to the
                            // network.
                            CurrentAppHelper.logThrowable(e);
                        }
                    }
                }
                if (webResourceResponse != null) {
                    CurrentAppHelper.logDebug("mspl", "shouldInterceptRequest return not null, url=" + url);
                }
                return webResourceResponse;
            default:
                return super.shouldInterceptRequest(view, url);
        }
    }

	public WebViewActivity$1(KeyEvent.Callback paramObject, int paramInt) {
        super();
        mode = paramInt;
        host = paramObject;
    }
}
