/*
 * Tells the user the cart has expired, in a single AlertDialog created once. Its only button, OK,
 * calls onTicketReservationExpiredConfirmed with this wrapper.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;

/**
 * Says that the ticket reservation has expired.
 */
public class ReservationExpiredDialog implements Dialog {

    private final AlertDialog dialog;

    public ReservationExpiredDialog(Context context, final ReservationExpiredDialogListener listener) {
        // Cancelable is off, so back presses and outside touches leave the dialog up until OK is
        // pressed or dismiss is called.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.rebrand_DialogTheme)
                .setMessage(R.string.tm_cart_expired)
                .setCancelable(false)
                .setPositiveButton(
                        context.getString(R.string.tm_dialog_box_ok_text),
                        (d, which) -> listener.onTicketReservationExpiredConfirmed(ReservationExpiredDialog.this)
                );
        dialog = builder.create();
    }

    /**
     * Shows only when not already showing, so repeated calls keep a single dialog on screen.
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
