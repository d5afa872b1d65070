/*
 * Holds a stored payment card: number or last four digits, expiry, issuer with a derived
 * sub-issuer, brand, CIN state and flags. It can be passed between Android components as a
 * Parcelable, where the Parcel constructor reads fields in the exact order writeToParcel writes
 * them. It can also be duplicated with copy. Outside parcel reading, setIssuer is the only place
 * that sets the sub-issuer, and copy relies on that derivation.
 */
package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.app.Utils;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaymentCard
        implements Serializable, Parcelable {
    private static Logger logger = LoggerFactory.getLogger(PaymentCard.class);
    private boolean cinValidated;
    private boolean clawback;
    private String last4Digits;
    private int expirationMonth;
    private int expirationYear;
    private String number;
    private String cin;
    private String issuer;
    private String subIssuer;
    private String brand;
    /**
     * Cards start enabled unless set otherwise.
     */
    private boolean enabled = true;
    private int cardNumberLength;

    public PaymentCard() {
    }

    /**
     * Field order must stay identical to writeToParcel; a change in one without the other shifts
     * every later read. Booleans travel as bytes, with 1 meaning true.
     */
    private PaymentCard(Parcel in) {
        this.number = in.readString();
        this.issuer = in.readString();
        this.brand = in.readString();
        this.expirationMonth = in.readInt();
        this.expirationYear = in.readInt();
        this.cinValidated = in.readByte() == 1;
        this.clawback = in.readByte() == 1;
        this.cin = in.readString();
        this.subIssuer = in.readString();
        this.last4Digits = in.readString();
        this.enabled = in.readByte() == 1;
        this.cardNumberLength = in.readInt();
    }

    public String getNumber() {
        return number;
    }

    /**
     * Prefers the full number: "4111222233334444" gives "4444", and a number of four characters or
     * fewer is returned whole. Only when the number is empty does it fall back to the stored
     * last4Digits. It returns null when both are empty.
     */
    public String getLast4Digits() {
        if (!Utils.isEmpty(number)) {
            int num_len = number.length();
            if (num_len > 4) {
                return number.substring(num_len - 4, num_len);
            } else {
                return number;
            }
        } else if (!Utils.isEmpty(last4Digits)) {
            return last4Digits;
        }
        return null;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIssuer() {
        return issuer;
    }


    /**
     * The five listed issuers get a fixed sub-issuer. For any other issuer, the issuer itself is
     * used, but only while no sub-issuer is set yet, because that fallback checks for null. An
     * empty or null issuer leaves the sub-issuer unchanged.
     */
    public void setIssuer(String issuer) {
        this.issuer = issuer;

        // derive the underlying issuer, e.g. CITI* issuers map to their card network.
        if (!Utils.isEmpty(issuer)) {
            if ("CITIAMEX".equals(issuer)) {
                subIssuer = "AMEX";
            }

            if ("CITIVISA".equals(issuer)) {
                subIssuer = "VISA";
            }

            if ("CITIMC".equals(issuer)) {
                subIssuer = "MC";
            }

            if ("DISCOVER_NETWORK".equals(issuer)) {
                subIssuer = "DISCOVER";
            }

            if ("EATONS".equals(issuer)) {
                subIssuer = "SEARSMCCA";
            }

            if (subIssuer == null) {
                subIssuer = issuer;
            }
        }
    }


    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(int expirationMonth) {
        this.expirationMonth = expirationMonth;
    }


    public int getExpirationYear() {
        return expirationYear;
    }


    public void setExpirationYear(int expirationYear) {
        this.expirationYear = expirationYear;
    }

    public boolean isCinValidated() {
        return cinValidated;
    }


    public void setCinValidated(boolean cinValidated) {
        this.cinValidated = cinValidated;
    }


    public boolean isClawback() {
        return clawback;
    }


    public void setClawback(boolean clawback) {
        this.clawback = clawback;
    }


    public String getCin() {
        return cin;
    }


    public void setCin(String cin) {
        this.cin = cin;
    }


    public String getSubIssuer() {
        return subIssuer;
    }

    public int getCardNumberLength() {
        return cardNumberLength;
    }

    public void setCardNumberLength(int cardNumberLength) {
        this.cardNumberLength = cardNumberLength;
    }

    @Override
    public String toString() {
        return "<" +
                "number=" + this.number + ", " +
                "issuer=" + this.issuer + ", " +
                "brand=" + this.brand + ", " +
                "cinValidated=" + this.cinValidated + ", " +
                "cin=" + this.cin + ", " +
                "last4Digits=" + getLast4Digits() + ", " +
                "enabled=" + this.enabled + ">";
    }

    /**
     * Returns a copy of this card.
     *
     * @return a PaymentCard
     */
    public PaymentCard copy() {
        // subIssuer is not copied directly. setIssuer re-derives it on the new card, where it
        // starts as null, so the copy gets either the mapped value or the issuer itself.
        PaymentCard card = new PaymentCard();
        card.setBrand(this.brand);
        card.setCin(this.cin);
        card.setCinValidated(this.cinValidated);
        card.setClawback(this.clawback);
        card.setExpirationMonth(this.expirationMonth);
        card.setExpirationYear(this.expirationYear);
        card.setIssuer(this.issuer);
        card.setNumber(this.number);
        card.setEnabled(this.enabled);
        card.setCardNumberLength(this.cardNumberLength);
        card.setLast4Digits(this.last4Digits);
        return card;
    }

    /**
     * Android uses CREATOR to rebuild cards from a Parcel through the private constructor, and to
     * make typed arrays.
     */
    public static final Parcelable.Creator<PaymentCard> CREATOR
            = new Parcelable.Creator<PaymentCard>() {
        @Override
        public PaymentCard createFromParcel(Parcel in) {
            return new PaymentCard(in);
        }

        @Override
        public PaymentCard[] newArray(int size) {
            return new PaymentCard[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here sets the read order in the Parcel constructor, and the sub-issuer is
     * written as stored rather than re-derived.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
        dest.writeString(this.issuer);
        dest.writeString(this.brand);
        dest.writeInt(this.expirationMonth);
        dest.writeInt(this.expirationYear);
        dest.writeByte((byte) (this.cinValidated ? 1 : 0));
        dest.writeByte((byte) (this.clawback ? 1 : 0));
        dest.writeString(this.cin);
        dest.writeString(this.subIssuer);
        dest.writeString(this.last4Digits);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeInt(this.cardNumberLength);
    }
}
