package com.cytevia.daviscup.fragment.ranking;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;
import android.widget.ListView;

/**
 * Hands a search field's text to the filter of a list's adapter, lower-cased as the ranking
 * adapters match it.
 */
class SearchTextWatcher implements TextWatcher {

    private final ListView listView;

    SearchTextWatcher(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listView.getAdapter() != null) {
            ((Filterable) listView.getAdapter()).getFilter().filter(s.toString().toLowerCase());
        }
    }
}
