package androidx.appcompat.widget;

import android.view.inputmethod.InputMethodManager;

/* Shows the soft keyboard if a request for it is pending. */
public final class ll implements Runnable {
    public final SearchView.SearchAutoComplete I;

    public ll(SearchView.SearchAutoComplete searchAutoComplete) {
        I = searchAutoComplete;
    }

    @Override
    public final void run() {
        SearchView.SearchAutoComplete searchAutoComplete = this.I;
        // The flag is cleared after one showSoftInput call, so each pending request shows the
        // keyboard at most once.
        if (searchAutoComplete.hasPendingShowSoftInputRequest) {
            ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(this.I, 0);
            this.I.hasPendingShowSoftInputRequest = false;
        }
    }
}
