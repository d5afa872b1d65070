/*
 * Creates each ICCP dialog from the listener that will receive its answers, plus a message or
 * calendar data where the dialog needs one. Every method returns the Dialog interface.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Creates the dialogs of the ICCP screens.
 */
public interface DialogFactory {
    Dialog createRateApplicationDialog(RateApplicationDialogListener listener);

    Dialog createReleaseTicketDialog(ReleaseTicketDialogListener listener);

    Dialog createTicketReservationExpiredDialog(ReservationExpiredDialogListener listener);

    Dialog createPurchaseFailedDialog(PurchaseFailedDialogListener listener);

    /**
     * The overload with a message lets the caller supply the error text.
     */
    Dialog createWebErrorDialog(WebErrorDialogListener listener);

    Dialog createWebErrorDialog(CharSequence message, WebErrorDialogListener listener);

    Dialog createWebConfirmDialog(CharSequence message, WebConfirmDialogListener listener);

    Dialog createTapErrorDialog(TapErrorDialogListener listener);

    Dialog createCalendarDialog(CalendarDialogData dialogData, CalendarDialogListener listener);

    Dialog createSSLErrorDialog(CharSequence message, SslErrorDialogListener listener);

    /**
     * Both browser dialogs take the same listener type, so one listener can answer either.
     */
    Dialog createOpenInBrowserDialog(OpenInBrowserDialogListener listener);

    Dialog createOpenBlacklistedInBrowserDialog(OpenInBrowserDialogListener listener);

    Dialog createOfflineDialog(OfflineDialogListener listener);
}
