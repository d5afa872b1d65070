/*
 * Shows a single-button web error message and reports confirmation to the listener. It uses the
 * caller's text, or a default string when the text is null or empty.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

public class WebErrorDialog implements Dialog {

    private final AlertDialog dialog;

    public WebErrorDialog(Context context, final WebErrorDialogListener listener) {
        // Delegates with a null message, which getErrorMessage replaces with the default text.
        this(context, null, listener);
    }

    public WebErrorDialog(Context context, CharSequence message, final WebErrorDialogListener listener) {
        dialog = AlertDialogBox.createUntitledDialog(
                context,
                getErrorMessage(context, message),
                (dialog, which) -> listener.onWebErrorConfirmed(WebErrorDialog.this),
                null
        );
        // Both flags are cleared, so the back key and outside taps do nothing; the user can close
        // it only with the confirm button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private CharSequence getErrorMessage(Context context, CharSequence message) {
        // TextUtils.isEmpty covers both null and zero-length text, so an empty string also shows
        // the default.
        if (TextUtils.isEmpty(message)) {
            return context.getResources().getString(R.string.webview_error_dialog_text);
        }
        return message;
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
