package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Answers of the release-tickets dialog.
 */
public interface ReleaseTicketDialogListener {
    void onReleaseTicketConfirmed(Dialog dialog);

    void onReleaseTicketCancelled(Dialog dialog);
}
