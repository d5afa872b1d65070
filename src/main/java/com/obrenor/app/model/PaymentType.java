package com.obrenor.app.model;

/**
 * The kind of a payment method.
 */
public enum PaymentType {
    CREDIT_CARD,
    DEBIT,
    ACH_ACCOUNT,
    GOOGLE_WALLET
}
