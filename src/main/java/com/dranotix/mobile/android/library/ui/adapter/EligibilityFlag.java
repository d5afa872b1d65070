package com.dranotix.mobile.android.library.ui.adapter;

/**
 * The actions a ticket is eligible for, listed on the back of its card.
 */
public enum EligibilityFlag {
    TRANSFER,
    RESALE
}
