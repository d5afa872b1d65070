/*
 * Holds a bank account's last digits, routing number, account type, country, currency and a
 * validated flag, and carries it between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor must handle the same fields in the same order: id, routing number,
 * last digits, type ordinal, country, currency, validated byte. The account type can also be set
 * from its lowercase text form through AccountType.getType.
 */
package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ACHAccount extends AbstractEntity implements Serializable, Parcelable {

    private String lastDigits;
    private String routingNumber;
    private AccountType accountType;
    private Country country;
    private String currency;
    private boolean validated = false;

    public ACHAccount() {
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    /**
     * Unknown or null text becomes CHECKING rather than null; see AccountType.getType.
     */
    public void setAccountType(String type) {
        accountType = AccountType.getType(type);
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public void setLastDigits(String lastDigits) {
        this.lastDigits = lastDigits;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(routingNumber);
        dest.writeString(lastDigits);
        // A null type is written as CHECKING, so it comes back as CHECKING after unparcelling; the
        // type travels as its ordinal, so reordering the enum constants changes what existing
        // parcels decode to.
        dest.writeInt((getAccountType() != null ? getAccountType() : ACHAccount.AccountType.CHECKING).ordinal());
        dest.writeParcelable(country, 0);
        dest.writeString(currency);
        // The boolean is written as one byte, 1 for true and 0 for false, and is read back by
        // comparing with 1.
        dest.writeByte((byte) (validated ? 1 : 0));
    }

    public static final Parcelable.Creator<ACHAccount> CREATOR = new Parcelable.Creator<ACHAccount>() {

        public ACHAccount createFromParcel(Parcel source) {
            return new ACHAccount(source);
        }

        public ACHAccount[] newArray(int size) {
            return new ACHAccount[size];
        }
    };

    private ACHAccount(Parcel in) {
        // Assigns the id field inherited from AbstractEntity directly.
        id = in.readString();
        routingNumber = in.readString();
        lastDigits = in.readString();
        // Indexes values() by the stored ordinal; an ordinal outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        accountType = AccountType.values()[in.readInt()];
        country = in.readParcelable(Country.class.getClassLoader());
        currency = in.readString();
        validated = in.readByte() == 1 ? true : false;
    }

    public enum AccountType {
        CHECKING("checking"), SAVINGS("savings"), CHECKING_SAVINGS("checking/savings"), DEBIT("debit");

        String type;

        AccountType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Matches the exact, case-sensitive text of each constant; "savings" gives SAVINGS, while
         * "Savings", null or any unmatched string falls through to CHECKING.
         */
        public static AccountType getType(String type) {
            if (!AccountType.CHECKING.getType().equals(type)) {
                if (AccountType.SAVINGS.getType().equals(type)) {
                    return AccountType.SAVINGS;
                } else if (AccountType.CHECKING_SAVINGS.getType().equals(type)) {
                    return AccountType.CHECKING_SAVINGS;
                } else if (AccountType.DEBIT.getType().equals(type)) {
                    return AccountType.DEBIT;
                }
            }
            return AccountType.CHECKING;
        }
    }
}
