package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Answers of a web page's alert or confirm prompt.
 */
public interface WebConfirmDialogListener {
    void onConfirm(Dialog dialog);

    /**
     * Without an own answer to Cancel the dialog just closes.
     */
    default void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
