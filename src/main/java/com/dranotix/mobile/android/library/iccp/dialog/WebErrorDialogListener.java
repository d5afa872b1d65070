package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * The user closed the web error dialog.
 */
public interface WebErrorDialogListener {
    void onWebErrorConfirmed(Dialog dialog);
}
