/*
 * showSearch ignores its animate flag and only switches this whole view between GONE and VISIBLE,
 * and the view starts hidden; the library animates the reveal when asked to.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for MaterialSearchView (com.miguelcatalan:materialsearchview 1.4.x, with the app's
 * setEnableClose/setMatchColor additions), which the Maven registry does not serve: a plain search
 * bar (an EditText) with the calls the code makes. It shows and closes, reports text changes and
 * submits (IME action) to its listeners, and opens from the menu item it is given; it keeps no
 * suggestions and no voice search.
 */
public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final EditText searchText;
    private boolean searchOpen;
    private boolean enableClose = true;
    private boolean submitOnClick;
    private OnQueryTextListener onQueryTextListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSubmitQuery();
                return true;
            }
        });
        setVisibility(GONE);
    }

    private void onSubmitQuery() {
        CharSequence query = searchText.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (onQueryTextListener == null || !onQueryTextListener.onQueryTextSubmit(query.toString())) {
                if (enableClose) {
                    closeSearch();
                }
                searchText.setText(null);
            }
        }
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                return true;
            }
        });
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void showSearch() {
        showSearch(true);
    }

    public void showSearch(boolean animate) {
        if (searchOpen) {
            return;
        }
        searchText.setText(null);
        searchText.requestFocus();
        setVisibility(VISIBLE);
        searchOpen = true;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    public void closeSearch() {
        if (!searchOpen) {
            return;
        }
        searchText.setText(null);
        clearFocus();
        setVisibility(GONE);
        searchOpen = false;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    public void setHint(CharSequence hint) {
        searchText.setHint(hint);
    }

    public void setEnableClose(boolean enableClose) {
        this.enableClose = enableClose;
    }

    public void setSuggestionIcon(Drawable drawable) {
    }

    public void setVoiceSearch(boolean voiceSearch) {
    }

    public void setCursorDrawable(int drawable) {
    }

    public void setEllipsize(boolean ellipsize) {
        searchText.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    public void setMatchColor(int colorRes, Context context) {
    }

    /**
     * The flag is stored but never read, since no suggestion list exists here; in the library it
     * makes a tapped suggestion submit at once.
     */
    public void setSubmitOnClick(boolean submit) {
        this.submitOnClick = submit;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    /**
     * Only focus is cleared here; the library's clearFocus also hides the soft keyboard, so
     * closing the search here may leave the keyboard up.
     */
    @Override
    public void clearFocus() {
        super.clearFocus();
        searchText.clearFocus();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && searchOpen && enableClose) {
            closeSearch();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
