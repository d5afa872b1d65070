/*
 * Asks whether to release the reserved tickets, in one AlertDialog built at construction. OK calls
 * onReleaseTicketConfirmed and Cancel calls onReleaseTicketCancelled, each with this wrapper.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;

/**
 * Asks whether to release the reserved tickets.
 */
public class ReleaseTicketDialog implements Dialog {

    private final AlertDialog dialog;

    public ReleaseTicketDialog(Context context, final ReleaseTicketDialogListener listener) {
        // Cancelable is off, so the user must pick one of the two buttons; the AlertDialog closes
        // itself once either click has run the listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.rebrand_DialogTheme)
                .setMessage(R.string.tm_dialog_box_release_tickets_text)
                .setCancelable(false)
                .setPositiveButton(
                        context.getString(R.string.tm_dialog_box_ok_text),
                        (d, which) -> listener.onReleaseTicketConfirmed(ReleaseTicketDialog.this)
                );
        builder.setNegativeButton(
                context.getString(R.string.tm_dialog_box_cancel_text),
                (d, which) -> listener.onReleaseTicketCancelled(ReleaseTicketDialog.this)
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

    /**
     * Guarded by isShowing, so calling it on a closed or never-shown dialog does nothing.
     */
    @Override
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
