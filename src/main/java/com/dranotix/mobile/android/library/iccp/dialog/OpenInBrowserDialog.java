/*
 * Wraps a shared confirmation dialog that asks whether to open content in the browser. Continue
 * maps to openInBrowserAccepted and cancel maps to openInBrowserDenied, each given this wrapper.
 * show and dismiss check isShowing first, so repeated calls have no effect.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

public class OpenInBrowserDialog implements com.dranotix.mobile.android.library.iccp.dialog.Dialog {

    private final AlertDialog dialog;

    public OpenInBrowserDialog(Context context, final OpenInBrowserDialogListener listener) {
        // Built once in the constructor, so the strings are resolved when the dialog is created,
        // not when it is shown.
        dialog = AlertDialogBox.createConfirmationDialog(
                context,
                context.getResources().getString(R.string.tm_open_in_browser_dialog_text),
                null,
                context.getResources().getString(com.dranotix.android.shared.R.string.tm_dialog_box_continue_text),
                context.getResources().getString(com.dranotix.android.shared.R.string.tm_dialog_box_cancel_text),
                (dialogInterface, i) -> listener.openInBrowserAccepted(OpenInBrowserDialog.this),
                (dialogInterface, i) -> listener.openInBrowserDenied(OpenInBrowserDialog.this)
        );
    }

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
