package com.obrenor.app.checkout;

/**
 * The steps of a checkout in the order they are reached, each with the progress value (out of
 * {@link #GOT_PAYMENT_OPTIONS}'s) that a progress bar shows once the step is reached. While the
 * reservation is polled, the bar moves by {@link #getPollingIncrement()} per poll but stays below
 * {@link #MAX_POLLING_PROGRESS}.
 */
public enum CheckoutStep {
    TICKET_RESERVATION_STARTED(10),
    TRANSFER_ACCEPTED_STARTED(10),
    GOT_EVENT_DETAILS(20),
    MAX_POLLING_PROGRESS(50),
    TICKETS_RESERVED(60),
    DELIVERY_OPTION_SELECTED(80),
    GOT_PAYMENT_OPTIONS(100),
    PURCHASE_COMPLETED(100);

    private static final int POLLING_INCREMENT = 5;

    private final int value;

    CheckoutStep(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static int getPollingIncrement() {
        return POLLING_INCREMENT;
    }
}
