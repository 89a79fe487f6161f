package com.alipay.sdk.m.b0;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the Alipay SDK's H5 page view: a title bar, a refresh button, a progress bar and a
 * web view. I_2 and I_4 hold the page's controller; I_6 tells whether the progress bar shows.
 */
public class e extends FrameLayout {
    public Object I_2;
    public Object I_4;
    public d I_6;
    public final ProgressBar I_10;
    public final WebView webView;
    public final TextView title;
    public final Button refreshButton;

    public e(Context context, d controller) {
        super(context);
        I_2 = controller;
        I_4 = controller;
        I_6 = controller;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        webView = new WebView(context);
        refreshButton = new Button(context);
        refreshButton.setText("刷新");
        refreshButton.setVisibility(View.GONE);
        refreshButton.setOnClickListener(v -> webView.reload());
        I_10 = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        column.addView(title);
        column.addView(refreshButton);
        column.addView(I_10);
        column.addView(webView, new LinearLayout.LayoutParams(-1, 0, 1f));
        addView(column);
    }

    /** Loads url in the page. */
    public void l(String url) {
        webView.loadUrl(url);
    }

    public String getUrl() {
        String url = webView.getUrl();
        return url != null ? url : "";
    }

    public TextView getTitle() {
        return title;
    }

    public View getRefreshButton() {
        return refreshButton;
    }
}
