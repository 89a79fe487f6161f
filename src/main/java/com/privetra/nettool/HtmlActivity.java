package com.privetra.nettool;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.privetra.core.ActionBarWrapper;
import com.privetra.core.ToolbarDelegate;

public class HtmlActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Up navigation just closes this activity and reports the event as handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_page);

        // 获得当前app的AnctionBar
        if (getSupportActionBar() != null) {
            // Writes the title fields directly on the delegate. The visible toolbar text changes
            // now only when bit 8 is already set.
            ActionBarWrapper supportActionBarWrapper = getSupportActionBar();
            ToolbarDelegate delegate = (ToolbarDelegate) supportActionBarWrapper.delegate;
            delegate.titleSet = true;
            delegate.title = "隐私政策";
            // 8: 显示标题
            if ((delegate.flags & 8) != 0) {
                delegate.toolbar.setTitle(delegate.title);
            }
            // 显示左上角的返回按钮并可点击
            getSupportActionBar().setDisplayOptions(4, 4);
        }

        // 获得WebView
        WebView webView = findViewById(R.id.web_view);
        // 获得设置对象

        WebSettings settings = webView.getSettings();
        // 打开js支持
        settings.setJavaScriptEnabled(true);

        String assetFile = getIntent().getStringExtra("assert_file");

        // 加载assets里面的文件
        webView.loadUrl("file:///android_asset/" + assetFile);
    }
}
