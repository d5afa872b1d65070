/*
 * Shows a message about a certificate problem with OK and Cancel buttons, routing OK to
 * continueOnSSLError and Cancel to abortOnSSLError.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;

public class SSLErrorDialog implements Dialog {

    private final AlertDialog dialog;

    public SSLErrorDialog(Context context, CharSequence message, final SslErrorDialogListener listener) {
        dialog = new AlertDialog.Builder(context, R.style.rebrand_DialogTheme)
                .setTitle(null)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                        context.getString(R.string.tm_dialog_box_ok_text),
                        (dialog, which) -> listener.continueOnSSLError(SSLErrorDialog.this)
                )
                .setNegativeButton(
                        context.getString(R.string.tm_dialog_box_cancel_text),
                        (dialog, which) -> listener.abortOnSSLError(SSLErrorDialog.this)
                )
                .create();
    }

    @Override
    public void show() {
        // Guarded so that a second show call on a visible dialog does nothing.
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
