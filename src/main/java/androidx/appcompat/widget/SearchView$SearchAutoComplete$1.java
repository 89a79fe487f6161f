package androidx.appcompat.widget;

import android.view.inputmethod.InputMethodManager;

/* Shows the soft keyboard if a request for it is pending. */
public final class SearchView$SearchAutoComplete$1 implements Runnable {
    public final SearchView.SearchAutoComplete searchAutoComplete;

    public SearchView$SearchAutoComplete$1(SearchView.SearchAutoComplete searchAutoComplete) {
        this.searchAutoComplete = searchAutoComplete;
    }

    @Override
    public final void run() {
        SearchView.SearchAutoComplete searchAutoComplete = this.searchAutoComplete;
        // The flag is cleared after one showSoftInput call, so each pending request shows the
        // keyboard at most once.
        if (searchAutoComplete.hasPendingShowSoftInputRequest) {
            ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(this.searchAutoComplete, 0);
            this.searchAutoComplete.hasPendingShowSoftInputRequest = false;
        }
    }
}
