/*
 * Creates each kind of Dialog wrapper for one stored Context. The caller's listener, and the
 * message where the method takes one, go straight to the matching constructor. Each call builds a
 * new instance, so callers must keep the returned Dialog to show or dismiss it later.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

public class DialogFactoryImpl implements DialogFactory {

    private final Context context;

    /**
     * The context is kept for the factory's lifetime and shared by every dialog it creates.
     * AlertDialog-based dialogs need a context able to show windows, typically an Activity.
     */
    public DialogFactoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public Dialog createRateApplicationDialog(RateApplicationDialogListener listener) {
        return new RateApplicationDialog(context, listener);
    }

    @Override
    public Dialog createReleaseTicketDialog(ReleaseTicketDialogListener listener) {
        return new ReleaseTicketDialog(context, listener);
    }

    @Override
    public Dialog createTicketReservationExpiredDialog(ReservationExpiredDialogListener listener) {
        return new ReservationExpiredDialog(context, listener);
    }

    @Override
    public Dialog createPurchaseFailedDialog(PurchaseFailedDialogListener listener) {
        return new PurchaseFailedDialog(context, listener);
    }

    @Override
    public Dialog createWebErrorDialog(WebErrorDialogListener listener) {
        // With no message, WebErrorDialog falls back to its default error text.
        return new WebErrorDialog(context, listener);
    }

    @Override
    public Dialog createWebErrorDialog(CharSequence message, WebErrorDialogListener listener) {
        // A null or empty message also gets that default, since WebErrorDialog checks it with
        // TextUtils.isEmpty.
        return new WebErrorDialog(context, message, listener);
    }

    @Override
    public Dialog createWebConfirmDialog(CharSequence message, WebConfirmDialogListener listener) {
        return new WebConfirmDialog(context, message, listener);
    }

    @Override
    public Dialog createTapErrorDialog(TapErrorDialogListener listener) {
        return new TapErrorDialog(context, listener);
    }

    @Override
    public Dialog createCalendarDialog(
        CalendarDialogData dialogData,
        CalendarDialogListener listener
    ) {
        return new CalendarDialog(context, dialogData, listener);
    }

    @Override
    public Dialog createSSLErrorDialog(CharSequence message, SslErrorDialogListener listener) {
        return new SSLErrorDialog(context, message, listener);
    }

    @Override
    public Dialog createOpenInBrowserDialog(OpenInBrowserDialogListener listener) {
        return new OpenInBrowserDialog(context, listener);
    }

    @Override
    public Dialog createOpenBlacklistedInBrowserDialog(OpenInBrowserDialogListener listener) {
        return new OpenBlacklistedInBrowserDialog(context, listener);
    }

    @Override
    public Dialog createOfflineDialog(OfflineDialogListener listener) {
        return new OfflineDialog(context, listener);
    }
}
