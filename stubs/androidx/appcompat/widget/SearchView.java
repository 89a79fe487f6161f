package androidx.appcompat.widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

import com.privetra.core.TextWatcherAdapter;

/**
 * Stand-in for appcompat's SearchView, with the members the app calls: a query field
 * (searchSrcTextView) with a go button, a voice button and a close button in a row. Typing runs
 * com.privetra.core.TextWatcherAdapter in mode 0, which stores the query (userQuery) and updates
 * the buttons through updateSubmitButton, updateCloseButton and updateSubmitArea. With a
 * searchable it sends the query as a search intent (onSubmitQuery, createIntent); with a
 * suggestions adapter it launches the picked suggestion (onItemClicked) and shows a highlighted
 * one in the field (onItemSelected).
 */
public class SearchView extends LinearLayout {
    /** The query field. */
    public final SearchAutoComplete searchSrcTextView;
    /** The go (submit) button. */
    public final ImageView goButton;
    /** The voice button. */
    public final ImageView voiceButton;
    public final ImageView closeButton;
    /** The area that holds the go and voice buttons. */
    public final LinearLayout submitArea;
    /** The query text as last typed. */
    public CharSequence userQuery;
    /** Whether the voice button may show. */
    public boolean voiceButtonEnabled;
    /** Whether the view is iconified (collapsed). */
    public boolean iconified;
    public boolean submitButtonEnabled;
    public boolean iconifiedByDefault;
    /** What the search goes to (the activity that takes the search intent). */
    public SearchableInfo searchable;
    /** The suggestions shown under the field. */
    public CursorAdapter suggestionsAdapter;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        searchSrcTextView = new SearchAutoComplete(context);
        searchSrcTextView.setSingleLine(true);
        closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(v -> searchSrcTextView.setText(""));
        submitArea = new LinearLayout(context);
        goButton = new ImageView(context);
        goButton.setImageResource(android.R.drawable.ic_menu_send);
        voiceButton = new ImageView(context);
        voiceButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        submitArea.addView(goButton);
        submitArea.addView(voiceButton);
        addView(searchSrcTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(closeButton);
        addView(submitArea);
        searchSrcTextView.addTextChangedListener(new TextWatcherAdapter(this, 0));
        userQuery = "";
        updateSubmitButton(false);
        voiceButton.setVisibility(GONE);
        updateCloseButton();
        updateSubmitArea();
    }

    /** Shows the go button only when submitting is on, there is text and the view is open. */
    public void updateSubmitButton(boolean hasText) {
        int visibility = GONE;
        if (submitButtonEnabled && (hasFocus() || hasText) && !iconified) {
            visibility = VISIBLE;
        }
        goButton.setVisibility(visibility);
    }

    /** Shows the close button while there is text, or when the view collapses by default. */
    public void updateCloseButton() {
        boolean hasText = !TextUtils.isEmpty(searchSrcTextView.getText());
        closeButton.setVisibility(hasText || (iconifiedByDefault && !iconified) ? VISIBLE : GONE);
    }

    /** Shows the submit area while one of its buttons shows. */
    public void updateSubmitArea() {
        int visibility = GONE;
        if (!iconified && (goButton.getVisibility() == VISIBLE || voiceButton.getVisibility() == VISIBLE)) {
            visibility = VISIBLE;
        }
        submitArea.setVisibility(visibility);
    }

    /** Submits the typed query as a search intent, then hides the keyboard and suggestions. */
    public void onSubmitQuery() {
        CharSequence query = searchSrcTextView.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (searchable != null) {
                getContext().startActivity(createIntent(Intent.ACTION_SEARCH, null, null, query.toString()));
            }
            hideKeyboard();
            searchSrcTextView.dismissDropDown();
        }
    }

    /** Marks the field and the submit area as active while the field has focus. */
    public void updateFocusedState() {
        boolean focused = searchSrcTextView.hasFocus();
        searchSrcTextView.setActivated(focused);
        submitArea.setActivated(focused);
        invalidate();
    }

    /** Launches the suggestion at position and closes the suggestions. */
    public void onItemClicked(int position) {
        Cursor cursor = suggestionsAdapter == null ? null : suggestionsAdapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            String action = column(cursor, SearchManager.SUGGEST_COLUMN_INTENT_ACTION);
            String data = column(cursor, SearchManager.SUGGEST_COLUMN_INTENT_DATA);
            String query = column(cursor, SearchManager.SUGGEST_COLUMN_QUERY);
            String extra = column(cursor, SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA);
            Intent intent = createIntent(action == null ? Intent.ACTION_SEARCH : action,
                    data == null ? null : Uri.parse(data), extra, query);
            try {
                getContext().startActivity(intent);
            } catch (RuntimeException e) {
                // No activity takes the suggestion: it is dropped.
            }
        }
        hideKeyboard();
        searchSrcTextView.dismissDropDown();
    }

    /** Builds a search intent for the searchable's activity, carrying the query typed. */
    public Intent createIntent(String action, Uri data, String extraData, String query) {
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data != null) {
            intent.setData(data);
        }
        intent.putExtra(SearchManager.USER_QUERY, userQuery);
        if (query != null) {
            intent.putExtra(SearchManager.QUERY, query);
        }
        if (extraData != null) {
            intent.putExtra(SearchManager.EXTRA_DATA_KEY, extraData);
        }
        if (searchable != null) {
            intent.setComponent(searchable.getSearchActivity());
        }
        return intent;
    }

    /** Shows the highlighted suggestion's text in the field, or the typed query when it has none. */
    public void onItemSelected(int position) {
        Cursor cursor = suggestionsAdapter == null ? null : suggestionsAdapter.getCursor();
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        CharSequence text = suggestionsAdapter.convertToString(cursor);
        searchSrcTextView.setText(text != null ? text : userQuery);
        searchSrcTextView.setSelection(searchSrcTextView.length());
    }

    private static String column(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        return index < 0 ? null : cursor.getString(index);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.isIconified = iconified;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        iconified = saved.isIconified;
        requestLayout();
    }

    /** The field's hidden ensureImeVisible(boolean), when the platform has it. */
    public static class AutoCompleteTextViewReflector {
        public static Method ensureImeVisible;

        static {
            try {
                ensureImeVisible = AutoCompleteTextView.class.getMethod("ensureImeVisible", boolean.class);
                ensureImeVisible.setAccessible(true);
            } catch (Exception e) {
                ensureImeVisible = null;
            }
        }
    }

    /** What the view keeps across a restart: whether it is iconified. */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SearchView$SavedState$1();
        public boolean isIconified;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            isIconified = source.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isIconified ? 1 : 0);
        }
    }

    /** The query field; hasPendingShowSoftInputRequest tells whether the keyboard should show when the window gets focus. */
    public static class SearchAutoComplete extends AutoCompleteTextView {
        public boolean hasPendingShowSoftInputRequest;

        public SearchAutoComplete(Context context) {
            super(context);
        }

        public SearchAutoComplete(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
