package com.privetra.nettool;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.graphics.drawable.DrawableContainer$1;

import com.privetra.common.widget.WebViewActivity$1;
import com.privetra.core.CallbackDispatcher;
import com.privetra.core.ScrollWebView;
import com.privetra.core.WebTouchListener;

/**
 * Shows the page named by the "data" extra and counts fast versus slow scrolls, storing them per
 * page URL without query or fragment.
 */
public class WebViewActivity extends Activity {
  public ScrollWebView webView;
  public final Handler uiHandler = new Handler(Looper.getMainLooper());

  public int fastScrollCount;
  public int slowScrollCount;

  // ✅ 判断惯性滑动专用
  public boolean scrolling = false;
  public int lastScrollY = 0;
  public int activePointerId = -1;
  public long lastScrollTime = 0;
  public int screenHeight = 0;

  /**
   * Classifies one finished scroll using the distance and time since the last recorded position.
   * Without a fling, 60 ms are taken off the elapsed time, then it is clamped to at least 1 ms so
   * the division never divides by zero.
   */
  public final void recordScroll(boolean hasFling) {
    scrolling = false;

    long now = System.currentTimeMillis();
    int deltaY = Math.abs(webView.getScrollY() - lastScrollY);
    long deltaT = now - lastScrollTime;
    if (!hasFling) {
      deltaT -= 60;
    }
    deltaT = Math.max(deltaT, 1);

    // Example: 1200 px in 400 ms gives 3.0 px/ms, above 2.5, so the scroll counts as fast.
    float velocity = (float) deltaY / deltaT;   // px/ms
    boolean isFast = false;

    // 快速滚屏条件：
    // 1) 滚动距离较大（> 屏幕高度的 50%）
    // 2) 用时短（< 250ms）
    // 3) 或速度较大（px/ms）
    if (((deltaY / (float) screenHeight) > 0.5f) && (deltaT < 250)) {
      isFast = true;
    }
    if (velocity > 2.5f) {
      isFast = true;
    }

    // A move of 10 px or less counts as neither, so taps and jitter leave both counters unchanged.
    if (isFast && deltaY > 10) {
      fastScrollCount++;
    } else if (deltaY > 10) {
      slowScrollCount++;
    }

    activePointerId = -1;
  }

  public static final int DEFAULT_INDEX = 0;
  public ProgressBar progressBar;

  public final DrawableContainer$1 hideProgressTask = new DrawableContainer$1(13, this);

  public final void saveScrollCounts() {
    String currentUrl = getIntent().getStringExtra("data");
    ((SharedPreferences) Sp.getInstance(this).context).edit()
        .putInt("fast_scroll_count_" + Sp.cleanUrl(currentUrl), fastScrollCount)
        .apply();
    ((SharedPreferences) Sp.getInstance(this).context).edit()
        .putInt("slow_scroll_count_" + Sp.cleanUrl(currentUrl), slowScrollCount)
        .apply();
  }

  /**
   * Back is the only exit shown that saves the counters; leaving any other way keeps the values
   * written at creation.
   */
  @Override
  public final void onBackPressed() {
    saveScrollCounts();
    super.onBackPressed();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // screenHeight must be set before any scroll is classified, because the 50% test divides by
    // it.
    screenHeight = metrics.heightPixels;

    webView = new ScrollWebView(this);
    webView.setWebViewClient(new WebViewActivity$1(this, 2));

    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);

    // 加载进度条
    webView.setWebChromeClient(new WebViewActivity$2(this, 0));

    progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyle);
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.gravity = Gravity.CENTER;

    FrameLayout root = new FrameLayout(this);
    root.setLayoutParams(new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT));
    root.addView(webView, new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT));
    root.addView(progressBar, localLayoutParams);

    // On a fresh instance both counters are still zero here, so the save that follows overwrites
    // the stored values for this URL.
    setContentView(root);

    // ✅ 页面打开时，先把当前计数写入 SharedPreferences
    saveScrollCounts();
    // 加载页面
    webView.loadUrl(getIntent().getStringExtra("data"));

    // === 滚屏判定逻辑（惯性 / 快速滑动检测） ===
    webView.setOnTouchListener(new WebTouchListener(this));

    // Hook ScrollWebView 的惯性回调
    webView.setCustomScrollListener(
        new CallbackDispatcher(9, this)
    );
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Drops every pending task on the main-thread handler, so none runs after the activity is
    // destroyed.
    uiHandler.removeCallbacksAndMessages(null);
  }
}
