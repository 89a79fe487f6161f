/*
 * One TextWatcher whose mode decides which view it serves. Mode 0 refreshes a SearchView's buttons
 * as its query changes, and mode 1 shows a view only while the text is non-empty. Mode 2 compares
 * single typed characters with a MentionEditText's pattern keys. Any other mode keeps an
 * XEditText's lengths and separator formatting in step. The MentionEditText and XEditText
 * constructors set modes 2 and 3, and the plain View constructor sets 1.
 */
package com.privetra.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.privetra.w.input.MentionEditText;
import com.privetra.w.input.XEditText;

import java.util.Map;
import java.util.Set;

public final class TextWatcherAdapter
    implements TextWatcher
{
    public final View target;
    public int mode;

    public TextWatcherAdapter(View searchview, int i)
    {
        mode = i;
        target = searchview;
    }

    public TextWatcherAdapter(View searchview)
    {
        mode = 1;
        target = searchview;
    }

	public TextWatcherAdapter(MentionEditText mentioneditadapter)
	{
		this(mentioneditadapter, 2);
	}

	public TextWatcherAdapter(XEditText paramXEditText)
	{
		this(paramXEditText, 3);
	}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode)
        {
            case 0:
            case 1:
            case 2:
                break;
            default:
                // XEditText mode: after each edit, the text goes to applyText with the separator
                // either kept and only trimmed, or stripped. For example, separator " " turns " 12
                // 34 " into "1234". Because replaceAll treats the separator as a regex, it must be
                // written as one.
                XEditText xedittext = (XEditText)target;
                xedittext.refreshState();
                // An empty separator skips the reformatting completely.
                if (!xedittext.separator.isEmpty()) {
                    // The edit text's own watcher is detached while applyText runs and reattached
                    // afterwards, so that watcher does not see the change applyText makes.
                    xedittext.removeTextChangedListener(xedittext.textWatcher);
                    String s;
                    if (xedittext.keepSeparator)
                    {
                        s = editable.toString().trim();
                    } else
                    {
                        s = editable.toString().replaceAll(xedittext.separator, "").trim();
                    }
                    xedittext.applyText(s, false);
                    xedittext.addTextChangedListener(xedittext.textWatcher);
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
        switch (mode)
        {
            case 0:
            case 1:
            case 2:
                break;
            // beforeLength here and currentLength in onTextChanged give the XEditText the length
            // before and after each edit.
            default:
                ((XEditText)target).beforeLength = charsequence.length();
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int start, int before, int count) {
        int visibility = 0;
        int mode = this.mode;
        View searchview = target;
        switch (mode)
        {
            case 0:
                SearchView searchview1 = (SearchView)searchview;
                // The query is copied from the search text view into userQuery, and whether it is
                // empty decides the button states that follow.
                boolean hasText = !TextUtils.isEmpty(searchview1.userQuery = searchview1.searchSrcTextView.getText());
                searchview1.updateSubmitButton(hasText);
                // The voice button shows (0) only when voice is enabled, the view is expanded and
                // the query is empty, and in that case the go button is hidden. Otherwise the
                // voice button gets 8 (GONE).
                if (searchview1.voiceButtonEnabled && !searchview1.iconified && !hasText)
                {
                    searchview1.goButton.setVisibility(8);
                } else
                {
                    visibility = 8;
                }
                searchview1.voiceButton.setVisibility(visibility);
                searchview1.updateCloseButton();
                searchview1.updateSubmitArea();
                charsequence.toString();
                break;
            case 1:
                // Any text shows the target (0, VISIBLE) and empty text hides it (8, GONE).
                searchview.setVisibility(charsequence.length() <= 0 ? 8 : visibility);
                break;
            case 2:
                // Only single-character insertions are checked. The typed character sits at the
                // start index.
                if (count == 1 && !TextUtils.isEmpty(charsequence))
                {
                    char typed = charsequence.toString().charAt(start);
                    for (Map.Entry entry : (Set<Map.Entry>) ((MentionEditText)searchview).mentionPatterns.entrySet())
                    {
                        ((String)entry.getKey()).equals(String.valueOf(typed));
                    }
                }
                break;
            default:
                XEditText xedittext = (XEditText)searchview;
                // Stores the new length and the caret position on every change.
                xedittext.currentLength = charsequence.length();
                xedittext.selectionStart = xedittext.getSelectionStart();
                break;
        }
    }
}
