/*
 * Builds a screen with a white 48dp header bar above the subclass's content: the title on the left
 * takes the spare width, followed by two 40dp icon buttons. Both setContentView overloads wrap the
 * content in a vertical layout with the header first, so the header fields stay null until one of
 * them runs. Icons come from the two getters when the header is built, and clicks go to the two
 * overridable hooks.
 */
package com.privetra.activity;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetra.qinput.R;

/**
 * A screen under a header bar: a title and two option icons on the right. Subclasses give the
 * icons (0 hides one) and handle their clicks; setContentView puts the content below the header.
 */
public class OptionActivity extends BaseActivity {
    public TextView headerTitle;
    public ImageView firstOption;
    public ImageView secondOption;

    public int getFirstOptionIcon() {
        return 0;
    }

    public int getSecondOptionIcon() {
        return 0;
    }

    public void onFirstOptionClick() {
    }

    public void onSecondOptionClick() {
    }

    public void setHeaderTitle(String title) {
        // headerTitle is null before setContentView builds the header; the window title is still
        // set, and buildHeader copies it into the header later.
        if (headerTitle != null) {
            headerTitle.setText(title);
        }
        setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the XML root's layout params; the View overload gives
        // the content its own params instead.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buildHeader(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        // Height 0 with weight 1 gives the content all the height left under the header.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    private View buildHeader() {
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(16), 0, dp(8), 0);
        header.setBackgroundColor(Color.WHITE);
        headerTitle = new TextView(this);
        headerTitle.setTextColor(Color.BLACK);
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        headerTitle.setText(getTitle());
        header.addView(headerTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // The icon getters are read only here, so changing an icon afterwards means using the
        // ImageView directly.
        firstOption = optionIcon(getFirstOptionIcon(), true);
        firstOption.setId(R.id.first_option);
        secondOption = optionIcon(getSecondOptionIcon(), false);
        secondOption.setId(R.id.second_option);
        header.addView(firstOption, new LinearLayout.LayoutParams(dp(40), dp(40)));
        header.addView(secondOption, new LinearLayout.LayoutParams(dp(40), dp(40)));
        return header;
    }

    private ImageView optionIcon(int icon, final boolean first) {
        ImageView iv = new ImageView(this);
        iv.setPadding(dp(8), dp(8), dp(8), dp(8));
        // GONE, unlike INVISIBLE, leaves no empty space in the header.
        if (icon == 0) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setImageResource(icon);
        }
        iv.setOnClickListener(v -> {
            if (first) {
                onFirstOptionClick();
            } else {
                onSecondOptionClick();
            }
        });
        return iv;
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 48dp at density 1.33 is 63.84, plus 0.5 gives 64, where
        // truncation alone would give 63.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
