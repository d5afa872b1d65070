package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * The user closed the offline dialog.
 */
public interface OfflineDialogListener {
    void onOfflineConfirmed(Dialog dialog);
}
