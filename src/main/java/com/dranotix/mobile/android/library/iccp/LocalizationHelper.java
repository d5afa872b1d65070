package com.dranotix.mobile.android.library.iccp;

/**
 * The texts of the ICCP web screens that depend on the app's language.
 */
public interface LocalizationHelper {
    CharSequence createSslErrorMessage(int errorType);

    CharSequence getDefaultTitle();

    CharSequence getTicketTransferTitle();

    CharSequence getOrderReceiptTitle();

    CharSequence createWebErrorMessage(String url, int errorCode, String description);
}
