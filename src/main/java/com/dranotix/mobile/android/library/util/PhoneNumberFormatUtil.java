/*
 * Wraps libphonenumber's PhoneNumberUtil to parse strings with US as the default region, check
 * parsed numbers against a region, and format them in international or E.164 form. One
 * PhoneNumberUtil is fetched lazily and kept in a static field that all instances and the static
 * formatters share.
 */
package com.dranotix.mobile.android.library.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import timber.log.Timber;

public class PhoneNumberFormatUtil {

    private static PhoneNumberUtil phoneNumberUtil;
    private static final String DEFAULT_REGION = "US";

    private static PhoneNumberUtil getPhoneNumberUtilInstance() {
        if (phoneNumberUtil == null) {
            phoneNumberUtil = PhoneNumberUtil.getInstance();
        }
        return phoneNumberUtil;
    }


    /**
     * The default region only applies to numbers without a leading plus: "2025550123" is read as a
     * US number, while "+44 20 7946 0000" keeps its own country code. Unparseable input throws
     * NumberParseException.
     */
    public PhoneNumber getParsedPhoneNumber(String phoneNumber) throws NumberParseException {
        return getPhoneNumberUtilInstance().parse(phoneNumber, DEFAULT_REGION);
    }

    /**
     * A null number and a number invalid for regionCode both log an error and return false.
     */
    public boolean isValidPhoneNumber(String regionCode, PhoneNumber phoneNumber){
        if (phoneNumber != null) {
            if(!getPhoneNumberUtilInstance().isValidNumberForRegion(phoneNumber,regionCode)) {
                Timber.e("Not a valid number");
                return false;
            }
        } else {
            Timber.e("Phone number is null");
            return false;
        }
        return true;
    }

    public boolean isValidPhoneNumber(PhoneNumber phoneNumber){
        return isValidPhoneNumber(DEFAULT_REGION,phoneNumber);
    }

    public static String formatPhoneNumberInternational(PhoneNumber phoneNumber){
        if(phoneNumber != null){
            return getPhoneNumberUtilInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        }
        // Null input gives an empty string instead of an exception.
        return "";
    }

    public static String formatPhoneNumberE164(PhoneNumber phoneNumber){
        if(phoneNumber != null){
            return getPhoneNumberUtilInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
        }
        return "";
    }

}
