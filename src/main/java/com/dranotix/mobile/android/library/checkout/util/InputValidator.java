package com.dranotix.mobile.android.library.checkout.util;

/**
 * A check of one form field's text (a card number, a security code).
 */
public interface InputValidator {

    boolean isValid(CharSequence input);
}
