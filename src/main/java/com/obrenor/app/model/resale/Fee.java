/*
 * A typed charge whose amount and currency live in a Price. Setting an amount or currency creates
 * the Price on demand. Reading them with no Price gives 0 or null. copy gives the new fee a Price
 * of its own.
 */
package com.obrenor.app.model.resale;

import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.Price;

import java.io.Serializable;

/**
 * A charge of a given type (price, service charge, tax, total ...) and its price.
 */
public class Fee extends AbstractEntity implements Serializable {

    private FeeType type;
    private Price price;
    private double tax;

    public Fee() {
    }

    public Fee(FeeType type) {
        this.type = type;
    }

    public FeeType getType() {
        return type;
    }

    public void setType(FeeType type) {
        this.type = type;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * Creates the Price the first time a setter needs it, so setAmount and setCurrency work on a
     * fee built without one; the getters never create it.
     */
    private Price price() {
        if (price == null) {
            price = new Price();
        }
        return price;
    }

    /**
     * 0 when no price is set.
     */
    public double getAmount() {
        return price == null ? 0 : price.getAmount();
    }

    public void setAmount(double amount) {
        price().setAmount(amount);
    }

    /** The tax included in this charge, 0 when none. */
    public double getTax() {
        return tax;
    }

    /**
     * Null when no price is set, unlike getAmount, which gives 0.
     */
    public String getCurrency() {
        return price == null ? null : price.getCurrency();
    }

    public void setCurrency(String currency) {
        price().setCurrency(currency);
    }

    /**
     * The copy has its own price.
     */
    @Override
    public Fee copy() {
        // The new Price takes the id, amount, displayed amount and currency, so changing the
        // copy's price leaves this fee's price as it was.
        Fee copy = (Fee) super.copy();
        if (price != null) {
            Price p = new Price();
            p.setId(price.getId());
            p.setAmount(price.getAmount());
            p.setDisplayedAmount(price.getDisplayedAmount());
            p.setCurrency(price.getCurrency());
            copy.price = p;
        }
        return copy;
    }

    @Override
    public String toString() {
        return "fee{" + type + "," + price + "}";
    }
}
