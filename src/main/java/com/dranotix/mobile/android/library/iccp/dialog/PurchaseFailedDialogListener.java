package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * The user closed the purchase-failed dialog.
 */
public interface PurchaseFailedDialogListener {
    void onPurchaseFailureConfirmed(Dialog dialog);
}
