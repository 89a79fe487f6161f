package com.privetra.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen that slides up from the bottom on opening and back down on finishing, under a header
 * bar: a back button, the title (setTitleText) and one text option on the right whose click goes
 * to onOptionClick. setContentView puts the content below the header.
 */
public abstract class UpDownOptionActivity extends BaseActivity {
    public static final long SLIDE_MS = 250;
    public TextView titleText;
    public TextView optionText;
    /** The header and content together; it is what slides. */
    public View root;
    public boolean finishing;

    /** The option's click. */
    public abstract void onOptionClick();

    /** The option's label. */
    public String getOptionText() {
        return "确定";
    }

    public void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
        setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
    }

    /** Slides the screen down out of sight, then finishes it; later calls while it slides do nothing. */
    @Override
    public void finish() {
        if (finishing) {
            return;
        }
        finishing = true;
        if (root == null || root.getHeight() == 0) {
            finishNow();
            return;
        }
        root.animate().translationY(root.getHeight()).setDuration(SLIDE_MS).withEndAction(this::finishNow).start();
    }

    private void finishNow() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(buildHeader(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(layout);
        root = layout;
        // Starts one screen height below and slides up into place.
        layout.setTranslationY(getResources().getDisplayMetrics().heightPixels);
        layout.animate().translationY(0).setDuration(SLIDE_MS).start();
    }

    private View buildHeader() {
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(Color.WHITE);
        TextView back = headerText("‹", 24);
        back.setOnClickListener(v -> finish());
        header.addView(back, new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        titleText = headerText(String.valueOf(getTitle()), 18);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        optionText = headerText(getOptionText(), 16);
        optionText.setPadding(dp(16), 0, dp(16), 0);
        optionText.setOnClickListener(v -> onOptionClick());
        header.addView(optionText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return header;
    }

    private TextView headerText(String text, int sp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
