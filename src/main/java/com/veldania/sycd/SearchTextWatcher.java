/*
 * Hooks a SearchActivity's box to its search method. The two earlier callbacks do nothing, and
 * afterTextChanged passes the whole current text, so an emptied box searches for the empty string.
 */
package com.veldania.sycd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches again with the box's text on every change, so the list follows the typing.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity host;

    SearchTextWatcher(SearchActivity host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        host.search(text.toString());
    }
}
