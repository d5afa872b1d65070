/*
 * Receives the remaining seconds of a reservation countdown and its expiry.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

public interface TicketReservationTimerListener {

    void onTicketReservationTimerUpdate(int secondsRemaining);

    void onTicketReservationTimerExpired();
}
