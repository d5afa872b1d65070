/*
 * Shows a message given by the caller with OK and Cancel, in one non-cancelable AlertDialog built
 * at construction. OK calls onConfirm and Cancel calls onCancel, both with this wrapper.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;

/**
 * A web page's alert or confirm prompt, with OK and Cancel.
 */
public class WebConfirmDialog implements Dialog {

    private final AlertDialog dialog;

    public WebConfirmDialog(Context context, CharSequence message, final WebConfirmDialogListener listener) {
        // The message is set exactly as given, so a web page's prompt text appears unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.rebrand_DialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                        context.getString(R.string.tm_dialog_box_ok_text),
                        (d, which) -> listener.onConfirm(WebConfirmDialog.this)
                );
        // If the listener keeps the default onCancel, Cancel only dismisses the dialog;
        // JsResultDialogListener instead cancels the page's JsResult first.
        builder.setNegativeButton(
                context.getString(R.string.tm_dialog_box_cancel_text),
                (d, which) -> listener.onCancel(WebConfirmDialog.this)
        );
        dialog = builder.create();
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
