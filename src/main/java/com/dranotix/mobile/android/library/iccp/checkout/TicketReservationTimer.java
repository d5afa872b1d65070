package com.dranotix.mobile.android.library.iccp.checkout;

/**
 * A countdown of the seconds that a ticket reservation has left.
 */
public interface TicketReservationTimer {

    void setListener(TicketReservationTimerListener listener);

    /**
     * Restarts the countdown from the given number of seconds.
     */
    void update(int seconds);

    void cancel();
}
