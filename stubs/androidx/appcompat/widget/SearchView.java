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
 * Stand-in for appcompat's SearchView, under the renamed members the app calls: a query field
 * (I_14) with a go button (l_7), a voice button (lI_3) and a close button in a row. Typing runs
 * com.privetra.core.TextWatcherAdapter in mode 0, which stores the query (Il) and updates the
 * buttons through g(boolean), c() and f(). With a searchable (I_5) it sends the query as a
 * search intent (b(), lll); with a suggestions adapter (I_9) it launches the picked suggestion
 * (llII) and shows a highlighted one in the field (onItemSelected).
 */
public class SearchView extends LinearLayout {
    /** The query field. */
    public final SearchAutoComplete I_14;
    /** The go (submit) button. */
    public final ImageView l_7;
    /** The voice button. */
    public final ImageView lI_3;
    public final ImageView closeButton;
    /** The area that holds the go and voice buttons. */
    public final LinearLayout submitArea;
    /** The query text as last typed. */
    public CharSequence Il;
    /** Whether the voice button may show. */
    public boolean llI;
    /** Whether the view is iconified (collapsed). */
    public boolean ll;
    public boolean submitButtonEnabled;
    public boolean iconifiedByDefault;
    /** What the search goes to (the activity that takes the search intent). */
    public SearchableInfo I_5;
    /** The suggestions shown under the field. */
    public CursorAdapter I_9;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        I_14 = new SearchAutoComplete(context);
        I_14.setSingleLine(true);
        closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(v -> I_14.setText(""));
        submitArea = new LinearLayout(context);
        l_7 = new ImageView(context);
        l_7.setImageResource(android.R.drawable.ic_menu_send);
        lI_3 = new ImageView(context);
        lI_3.setImageResource(android.R.drawable.ic_btn_speak_now);
        submitArea.addView(l_7);
        submitArea.addView(lI_3);
        addView(I_14, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(closeButton);
        addView(submitArea);
        I_14.addTextChangedListener(new TextWatcherAdapter(this, 0));
        Il = "";
        g(false);
        lI_3.setVisibility(GONE);
        c();
        f();
    }

    /** Shows the go button only when submitting is on, there is text and the view is open. */
    public void g(boolean hasText) {
        int visibility = GONE;
        if (submitButtonEnabled && (hasFocus() || hasText) && !ll) {
            visibility = VISIBLE;
        }
        l_7.setVisibility(visibility);
    }

    /** Shows the close button while there is text, or when the view collapses by default. */
    public void c() {
        boolean hasText = !TextUtils.isEmpty(I_14.getText());
        closeButton.setVisibility(hasText || (iconifiedByDefault && !ll) ? VISIBLE : GONE);
    }

    /** Shows the submit area while one of its buttons shows. */
    public void f() {
        int visibility = GONE;
        if (!ll && (l_7.getVisibility() == VISIBLE || lI_3.getVisibility() == VISIBLE)) {
            visibility = VISIBLE;
        }
        submitArea.setVisibility(visibility);
    }

    /** Submits the typed query as a search intent, then hides the keyboard and suggestions. */
    public void b() {
        CharSequence query = I_14.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (I_5 != null) {
                getContext().startActivity(lll(Intent.ACTION_SEARCH, null, null, query.toString()));
            }
            hideKeyboard();
            I_14.dismissDropDown();
        }
    }

    /** Marks the field and the submit area as active while the field has focus. */
    public void d() {
        boolean focused = I_14.hasFocus();
        I_14.setActivated(focused);
        submitArea.setActivated(focused);
        invalidate();
    }

    /** Launches the suggestion at position and closes the suggestions. */
    public void llII(int position) {
        Cursor cursor = I_9 == null ? null : I_9.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            String action = column(cursor, SearchManager.SUGGEST_COLUMN_INTENT_ACTION);
            String data = column(cursor, SearchManager.SUGGEST_COLUMN_INTENT_DATA);
            String query = column(cursor, SearchManager.SUGGEST_COLUMN_QUERY);
            String extra = column(cursor, SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA);
            Intent intent = lll(action == null ? Intent.ACTION_SEARCH : action,
                    data == null ? null : Uri.parse(data), extra, query);
            try {
                getContext().startActivity(intent);
            } catch (RuntimeException e) {
                // No activity takes the suggestion: it is dropped.
            }
        }
        hideKeyboard();
        I_14.dismissDropDown();
    }

    /** Builds a search intent for the searchable's activity, carrying the query typed. */
    public Intent lll(String action, Uri data, String extraData, String query) {
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data != null) {
            intent.setData(data);
        }
        intent.putExtra(SearchManager.USER_QUERY, Il);
        if (query != null) {
            intent.putExtra(SearchManager.QUERY, query);
        }
        if (extraData != null) {
            intent.putExtra(SearchManager.EXTRA_DATA_KEY, extraData);
        }
        if (I_5 != null) {
            intent.setComponent(I_5.getSearchActivity());
        }
        return intent;
    }

    /** Shows the highlighted suggestion's text in the field, or the typed query when it has none. */
    public void onItemSelected(int position) {
        Cursor cursor = I_9 == null ? null : I_9.getCursor();
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        CharSequence text = I_9.convertToString(cursor);
        I_14.setText(text != null ? text : Il);
        I_14.setSelection(I_14.length());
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
        state.isIconified = ll;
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
        ll = saved.isIconified;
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
        public static final Parcelable.Creator CREATOR = new lI();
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

    /** The query field; l tells whether the keyboard should show when the window gets focus. */
    public static class SearchAutoComplete extends AutoCompleteTextView {
        public boolean l;

        public SearchAutoComplete(Context context) {
            super(context);
        }

        public SearchAutoComplete(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
