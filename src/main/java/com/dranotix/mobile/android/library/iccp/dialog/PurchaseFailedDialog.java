/*
 * Shows a generic error title and message for a failed purchase in a single AlertDialog built
 * once; its OK button reports to the listener.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;

/**
 * Says that the purchase failed.
 */
public class PurchaseFailedDialog implements Dialog {

    private final AlertDialog dialog;

    public PurchaseFailedDialog(Context context, final PurchaseFailedDialogListener listener) {
        // The dialog is not cancelable, so back presses and outside touches leave it open. The
        // listener receives this wrapper, so it can call dismiss or isShowing through the Dialog
        // interface.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.rebrand_DialogTheme)
                .setTitle(R.string.tm_dialog_box_title_error)
                .setMessage(R.string.tm_dialog_box_generic_error_message)
                .setCancelable(false)
                .setPositiveButton(
                        context.getString(R.string.tm_dialog_box_ok_text),
                        (d, which) -> listener.onPurchaseFailureConfirmed(PurchaseFailedDialog.this)
                );
        dialog = builder.create();
    }

    /**
     * Checking isShowing first stops a repeated call from reshowing a dialog that is already open.
     */
    @Override
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
