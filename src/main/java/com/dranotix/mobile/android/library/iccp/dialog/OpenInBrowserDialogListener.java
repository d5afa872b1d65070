package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Answers of the open-in-browser dialog.
 */
public interface OpenInBrowserDialogListener {
    void openInBrowserAccepted(Dialog dialog);

    void openInBrowserDenied(Dialog dialog);
}
