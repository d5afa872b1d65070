/*
 * Holds an add-to-cart event's total, tax, shipping and currency in final fields, set once by the
 * constructor and read back through the getters.
 */
package com.dranotix.android.shared.tracking.product.commerce;

/**
 * The cart of an add-to-cart event for the UAL (mParticle) trackers: totals and currency.
 */
public class UalCart {

    private final double totalAmount;
    private final double tax;
    private final double shipping;
    private final String currency;

    /**
     * Stores the values as given: nothing checks that the total covers tax and shipping, or that a
     * currency is set.
     */
    public UalCart(double totalAmount, double tax, double shipping, String currency) {
        this.totalAmount = totalAmount;
        this.tax = tax;
        this.shipping = shipping;
        this.currency = currency;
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
