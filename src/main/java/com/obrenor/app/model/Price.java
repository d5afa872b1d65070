/*
 * Holds a money amount with the figure shown to the user, and parcels it field by field.
 * writeToParcel writes the id, amount, displayed amount and currency, and the Parcel constructor,
 * through CREATOR, reads them in the same order.
 */
package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An amount of money in a currency, and the amount shown to the user (which may include fees).
 */
public class Price implements Serializable, Parcelable {

    private String id;
    /**
     * This field and displayedAmount are doubles that default to 0.0 when never set.
     */
    private double amount;
    private double displayedAmount;
    private String currency;

    public Price() {
    }

    /**
     * Both amounts are doubles, so swapping their order here would still read without error but
     * would silently exchange the two values.
     */
    protected Price(Parcel in) {
        id = in.readString();
        amount = in.readDouble();
        displayedAmount = in.readDouble();
        currency = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getDisplayedAmount() {
        return displayedAmount;
    }

    public void setDisplayedAmount(double displayedAmount) {
        this.displayedAmount = displayedAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match Price(Parcel).
        dest.writeString(id);
        dest.writeDouble(amount);
        dest.writeDouble(displayedAmount);
        dest.writeString(currency);
    }

    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    @Override
    public String toString() {
        // The id is left out, so two prices with equal amounts and currency print the same.
        return "price{" + amount + "," + displayedAmount + "," + currency + "}";
    }
}
