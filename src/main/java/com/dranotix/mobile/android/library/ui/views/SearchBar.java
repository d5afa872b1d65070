/*
 * Wraps an inflated search field so that one click listener serves both the bar and its inner
 * EditText; hasView lets a handler tell whether a clicked view belongs to the bar.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dranotix.mobile.android.library.R;

public class SearchBar extends LinearLayout {

    private EditText editText;

    public SearchBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.searchbar_view, this);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
        // The EditText would otherwise take its own clicks, so it gets the same listener.
        getEditText().setOnClickListener(l);
    }

    public boolean hasView(View view) {
        return (view == this || view == getEditText());
    }

    private EditText getEditText() {
        if (editText == null) {
            editText = (EditText) findViewById(R.id.edittext);
        }

        return editText;
    }

    /**
     * The null check skips the call when the inflated layout has no view with this id.
     */
    public void setEditText(String text) {
        if (getEditText() != null) {
            editText.setText(text);
        }
    }

    public void setHintText(String hint) {
        if (getEditText() != null) {
            editText.setHint(hint);
        }
    }
}
