package com.obrenor.app.model.resale;

import java.io.Serializable;

/**
 * A payment applied to the cart.
 */
public class Payment implements Serializable {

    private int paymentId;
    private String voucherId;
    private Double amount;

    /** The id of the payment in the cart. */
    public int getPaymentId() {
        return paymentId;
    }

    /** The voucher (promo code) that pays, for a voucher payment. */
    public String getVoucherId() {
        return voucherId;
    }

    /** The amount paid, 0 when none is set. */
    public Double getAmount() {
        return amount != null ? amount : 0.0;
    }
}
