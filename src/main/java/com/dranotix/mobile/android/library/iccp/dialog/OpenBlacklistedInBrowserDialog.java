/*
 * Builds one non-cancelable AlertDialog up front with Continue and Cancel buttons, which call the
 * listener's accepted and denied methods with this wrapper. Show and dismiss pass through to that
 * AlertDialog only on a change of state.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;

/**
 * Offers to open in the browser a page that cannot be shown in the app.
 */
public class OpenBlacklistedInBrowserDialog implements Dialog {

    private final AlertDialog dialog;

    public OpenBlacklistedInBrowserDialog(Context context, final OpenInBrowserDialogListener listener) {
        // The message comes from the library module's resources, while the theme and button labels
        // come from the shared module's resources, so each must exist in its own module.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.rebrand_DialogTheme)
                .setMessage(com.dranotix.mobile.android.library.R.string.tm_open_blacklisted_in_browser_dialog_text)
                .setCancelable(false)
                .setPositiveButton(
                        context.getString(R.string.tm_dialog_box_continue_text),
                        (d, which) -> listener.openInBrowserAccepted(OpenBlacklistedInBrowserDialog.this)
                );
        builder.setNegativeButton(
                context.getString(R.string.tm_dialog_box_cancel_text),
                (d, which) -> listener.openInBrowserDenied(OpenBlacklistedInBrowserDialog.this)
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
