/*
 * Holds a completed purchase's order id, total, tax, shipping and currency in final fields, fixed
 * by the constructor and read back through the getters. It carries no product lines of its own.
 */
package com.dranotix.android.shared.tracking.product.commerce;

/**
 * The purchase of a transaction event for the UAL (mParticle) trackers: order id, totals and
 * currency.
 */
public class UalTransaction {

    private final String transactionId;
    private final double totalAmount;
    private final double tax;
    private final double shipping;
    private final String currency;

    /**
     * Stores the amounts as given. totalAmount is not derived from tax and shipping here, so the
     * caller decides whether it includes them.
     */
    public UalTransaction(String transactionId, double totalAmount, double tax, double shipping, String currency) {
        this.transactionId = transactionId;
        this.totalAmount = totalAmount;
        this.tax = tax;
        this.shipping = shipping;
        this.currency = currency;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTax() {
        return tax;
    }

    public double getShipping() {
        return shipping;
    }

    public String getCurrency() {
        return currency;
    }
}
