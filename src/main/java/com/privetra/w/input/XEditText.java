package com.privetra.w.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.privetra.core.TextWatcherAdapter;

/**
 * An EditText that can keep its text grouped by a separator: the watcher (TextWatcherAdapter
 * mode 3) strips the separator from what is typed unless keepSeparator is set, and puts the text
 * back with applyText, the cursor where it was.
 */
public class XEditText extends EditText {
    public String separator = "";
    public boolean keepSeparator;
    public int beforeLength;
    public int currentLength;
    public int selectionStart;
    public final TextWatcherAdapter textWatcher;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        textWatcher = new TextWatcherAdapter(this);
        addTextChangedListener(textWatcher);
    }

    /** Records the length of the text as it now stands. */
    public final void refreshState() {
        currentLength = length();
    }

    /** Sets the text; the cursor goes to the end, or stays where it was when keepCursor is set. */
    public final void applyText(String text, boolean keepCursor) {
        setText(text);
        setSelection(keepCursor ? Math.min(selectionStart, text.length()) : text.length());
    }
}
