package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * The user closed the event error dialog.
 */
public interface TapErrorDialogListener {
    void onTapErrorConfirmed(Dialog dialog);
}
