package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * The user closed the reservation-expired dialog.
 */
public interface ReservationExpiredDialogListener {
    void onTicketReservationExpiredConfirmed(Dialog dialog);
}
