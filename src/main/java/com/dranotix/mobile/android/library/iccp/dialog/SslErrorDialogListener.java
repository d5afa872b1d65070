package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Answers of the SSL error dialog: go on with the page or stop loading it.
 */
public interface SslErrorDialogListener {
    void continueOnSSLError(Dialog dialog);

    void abortOnSSLError(Dialog dialog);
}
