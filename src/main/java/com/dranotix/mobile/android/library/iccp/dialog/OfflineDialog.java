/*
 * Wraps one AlertDialog, built in the constructor, that shows the offline title and message with a
 * single OK button reporting to the listener. Show and dismiss forward to that AlertDialog only
 * when its state would change.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;

/**
 * Says that the device is offline.
 */
public class OfflineDialog implements Dialog {

    private final AlertDialog dialog;

    public OfflineDialog(Context context, final OfflineDialogListener listener) {
        // setCancelable(false) stops back presses and outside touches from closing the dialog, so
        // OK is the user's only way out. The listener gets this wrapper rather than the
        // AlertDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.rebrand_DialogTheme)
                .setTitle(R.string.tm_offline_mode_title)
                .setMessage(R.string.tm_offline_mode_message)
                .setCancelable(false)
                .setPositiveButton(
                        context.getString(R.string.tm_dialog_box_ok_text),
                        (d, which) -> listener.onOfflineConfirmed(OfflineDialog.this)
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
