/*
 * The rate-now, later and no answers, each given the dialog so the listener can close it.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Answers of the rate-the-app dialog.
 */
public interface RateApplicationDialogListener {
    void onRateApplicationNow(Dialog dialog);

    void onRateApplicationLater(Dialog dialog);

    void onRateApplicationNo(Dialog dialog);
}
