/*
 * Validates a raw phone number string and reports the outcome through one callback method. Parsing
 * uses the US default region, while the validity check uses the caller's regionCode; a parse
 * failure is logged and reported as invalid.
 */
package com.dranotix.mobile.android.library.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import timber.log.Timber;

public class PhoneNumberValidator {

    private PhoneNumberFormatUtil phoneNumberFormatUtil;

    public PhoneNumberValidator(PhoneNumberFormatUtil phoneNumberFormatUtil) {
        this.phoneNumberFormatUtil = phoneNumberFormatUtil;
    }

    public void validate(String regionCode, String phoneNumber, ValidatedPhoneNumberCallback callback) {
        PhoneNumber parsedPhoneNumber ;
        try{
            parsedPhoneNumber =  phoneNumberFormatUtil.getParsedPhoneNumber(phoneNumber);
            // With regionCode "GB", an unprefixed number is parsed as US, so it fails this check.
            if(phoneNumberFormatUtil.isValidPhoneNumber(regionCode, parsedPhoneNumber)) {
                callback.onValidPhoneNumber(parsedPhoneNumber);
            }else {
                callback.onInvalidPhoneNumber();
            }
        }catch (NumberParseException e){
            Timber.d(e);
            callback.onInvalidPhoneNumber();
        }
    }
}
