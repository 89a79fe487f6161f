package com.privetra.w.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.privetra.core.TextWatcherAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * An EditText for mentions: mentionPatterns maps each mention character (such as "@") to the
 * pattern of a mention that starts with it; its watcher looks at each typed character.
 */
public class MentionEditText extends EditText {
    public final Map mentionPatterns = new HashMap();

    public MentionEditText(Context context) {
        this(context, null);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcherAdapter(this));
    }
}
