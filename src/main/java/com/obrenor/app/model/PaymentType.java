package com.obrenor.app.model;

/**
 * The kind of a payment method.
 */
public enum PaymentType {
    CREDIT_CARD("CC"),
    DEBIT("DEBIT"),
    ACH_ACCOUNT("ACH"),
    GOOGLE_WALLET("GW");

    private final String paymentCode;

    PaymentType(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    /** The short code that tracking reports the payment kind under. */
    public String getPaymentCode() {
        return paymentCode;
    }
}
