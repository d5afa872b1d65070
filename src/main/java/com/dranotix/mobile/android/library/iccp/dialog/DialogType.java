package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * The kinds of dialog a screen keeps open, at most one of each.
 */
public enum DialogType {
    WEB_ERROR,
    WEB_CONFIRM,
    SSL_ERROR,
    OPEN_IN_BROWSER,
    OPEN_BLACKLISTED_IN_BROWSER,
    EXPIRED,
    RATE,
    RELEASE,
    PURCHASE_ERROR,
    CALENDAR,
    TAP_ERROR
}
