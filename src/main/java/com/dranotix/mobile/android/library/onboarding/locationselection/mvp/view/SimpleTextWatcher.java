/*
 * Turns the platform's three text callbacks into one abstract onTextChanged(String). A subclass
 * sees only the current text; the before and after callbacks do nothing.
 */
package com.dranotix.mobile.android.library.onboarding.locationselection.mvp.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that only hears the new text, as a String.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    public abstract void onTextChanged(String s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null sequence becomes the empty string, so a subclass never receives null.
        onTextChanged(s == null ? "" : s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
