/*
 * Handles keys on the search text field. While the open suggestion popup has a selected row, an
 * unmodified key-down Enter, Search or Tab opens that row, and the left or right arrow moves the
 * cursor back into the text. Otherwise, releasing Enter on non-blank text starts a search. Nothing
 * is handled without a searchable configuration.
 */
package androidx.appcompat.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.lang.reflect.Method;

/* Key handling for the search text field: suggestion navigation and query submission. */
public final class SearchViewTextKeyListener implements View.OnKeyListener {
    public final SearchView searchView;

    public SearchViewTextKeyListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int selPoint;
        SearchView searchView = this.searchView;
        if (searchView.searchable == null) {
            return false;
        }
        SearchView.SearchAutoComplete searchAutoComplete = searchView.searchSrcTextView;
        if (searchAutoComplete.isPopupShowing() && searchAutoComplete.getListSelection() != -1) {
            // Key-up events (action 1), keys with modifiers or a missing adapter skip every branch
            // and reach the final return false.
            if (!(searchView.searchable == null || searchView.suggestionsAdapter == null || event.getAction() != 0 || !event.hasNoModifiers())) {
                if (keyCode == 66 || keyCode == 84 || keyCode == 61) {
                    searchView.onItemClicked(searchView.searchSrcTextView.getListSelection());
                    return true;
                } else if (keyCode == 21 || keyCode == 22) {
                    // Left arrow (21) puts the cursor at 0 and right arrow (22) at the text end,
                    // e.g. 5 for "hello".
                    if (keyCode == 21) {
                        selPoint = 0;
                    } else {
                        selPoint = searchAutoComplete.length();
                    }
                    searchAutoComplete.setSelection(selPoint);
                    searchAutoComplete.setListSelection(0);
                    // Clearing the list selection hands the arrows back to the text; the key
                    // counts as consumed whether the reflective IME call is absent, succeeds or
                    // throws.
                    searchAutoComplete.clearListSelection();
                    Method method = SearchView.AutoCompleteTextViewReflector.ensureImeVisible;
                    if (method != null) {
                        try {
                            method.invoke(searchAutoComplete, true);
                            return true;
                        } catch (Exception e) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else if (keyCode != 19 || searchAutoComplete.getListSelection() != 0) {
                    return false;
                } else {
                    return false;
                }
            }
        } else if (TextUtils.getTrimmedLength(searchView.searchSrcTextView.getText()) != 0 && event.hasNoModifiers() && event.getAction() == 1 && keyCode == 66) {
            // Reached only with no selected suggestion: a released Enter on text that is not blank
            // once trimmed cancels any pending long press and sends a SEARCH intent carrying the
            // untrimmed text.
            view.cancelLongPress();
            Intent intent = searchView.createIntent("android.intent.action.SEARCH", null, null, searchView.searchSrcTextView.getText().toString());
            searchView.getContext().startActivity(intent);
            return true;
        }
        return false;
    }
}
