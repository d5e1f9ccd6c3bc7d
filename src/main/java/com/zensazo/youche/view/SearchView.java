/*
 * Compound search box that inflates the search_view layout into itself. It reports every edit of
 * its EditText to an optional listener as the full current text. Only the attribute-taking
 * constructor exists, so the view is created with an AttributeSet, as XML inflation does.
 */
package com.zensazo.youche.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zensazo.youche.R;

/**
 * 搜索框布局
 */

public class SearchView extends LinearLayout{
    private EditText searchInput;
    private SearchListener listener;

    public SearchView(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.search_view,this);
        // The layout must contain et_search, because setupTextWatcher looks it up right after
        // inflation.
        setupTextWatcher();
    }
    private void setupTextWatcher() {
        searchInput = (EditText)findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after each change with the whole text, not the changed part; if no
                // listener is set, edits are ignored.
                if (listener != null) {
                    listener.onSearchTextChanged(s.toString());
                }
            }
        });
    }

    /**
     * Can be called any time after construction, because the constructor already assigned
     * searchInput.
     */
    public void setHint(String hintStr) {
        searchInput.setHint(hintStr);
    }

    /**
     * Passing null stops the callbacks.
     */
    public void setSearchViewListener(SearchListener listener) {
        this.listener = listener;
    }

    public static interface SearchListener {
        public void onSearchTextChanged(String text);
    }
}
