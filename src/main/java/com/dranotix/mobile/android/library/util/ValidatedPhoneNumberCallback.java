package com.dranotix.mobile.android.library.util;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/**
 * Told by PhoneNumberValidator whether the entered phone number is valid. The screen that hosts a
 * MobilePhoneEditText implements it.
 */
public interface ValidatedPhoneNumberCallback {

    void onValidPhoneNumber(PhoneNumber phoneNumber);

    void onInvalidPhoneNumber();
}
