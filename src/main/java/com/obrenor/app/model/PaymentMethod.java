/*
 * Holds a stored payment method and carries it between Android components. writeToParcel flattens
 * the fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The type travels as its enum constant name, the address through Java
 * serialization, and the two cards and the bank account as nested parcelables. copy gives a
 * duplicate to edit that shares those nested objects with the original.
 */
package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A stored way to pay or be paid: a credit card, a debit card or a bank (ACH) account, with the
 * holder's name, phone and billing address.
 */
public class PaymentMethod implements Serializable, Parcelable {

    private String id;
    private PaymentType type;
    private String firstName;
    private String lastName;
    private String homePhone;
    private Address address;
    /**
     * Both card slots hold a PaymentCard, and nothing in this class ties which slot is filled to
     * the type field.
     */
    private PaymentCard paymentCard;
    private PaymentCard debitCard;
    private ACHAccount achAccount;

    public PaymentMethod() {
    }

    protected PaymentMethod(Parcel in) {
        // The order must match writeToParcel.
        id = in.readString();
        String typeName = in.readString();
        // A null name maps back to a null type. A name that PaymentType no longer has makes
        // valueOf throw IllegalArgumentException, so renaming a constant breaks reading parcels
        // written under the old name.
        type = typeName == null ? null : PaymentType.valueOf(typeName);
        firstName = in.readString();
        lastName = in.readString();
        homePhone = in.readString();
        // The cast is unchecked until run time. Address must be Serializable for writeSerializable
        // to have written it.
        address = (Address) in.readSerializable();
        // The PaymentCard class loader lets the parcel create the nested object. Both card slots
        // are read with it, in the order they were written.
        paymentCard = in.readParcelable(PaymentCard.class.getClassLoader());
        debitCard = in.readParcelable(PaymentCard.class.getClassLoader());
        achAccount = in.readParcelable(ACHAccount.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PaymentType getType() {
        return type;
    }

    public void setType(PaymentType type) {
        this.type = type;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public PaymentCard getPaymentCard() {
        return paymentCard;
    }

    public void setPaymentCard(PaymentCard paymentCard) {
        this.paymentCard = paymentCard;
    }

    public PaymentCard getDebitCard() {
        return debitCard;
    }

    public void setDebitCard(PaymentCard debitCard) {
        this.debitCard = debitCard;
    }

    public ACHAccount getAchAccount() {
        return achAccount;
    }

    public void setAchAccount(ACHAccount achAccount) {
        this.achAccount = achAccount;
    }

    /**
     * A shallow copy to edit: the card, account and address objects are shared with the original.
     */
    public PaymentMethod copy() {
        PaymentMethod copy = new PaymentMethod();
        copy.id = id;
        copy.type = type;
        copy.firstName = firstName;
        copy.lastName = lastName;
        copy.homePhone = homePhone;
        // Setting a new Address on the copy leaves the original alone, but changing fields inside
        // the shared Address changes both.
        copy.address = address;
        copy.paymentCard = paymentCard;
        copy.debitCard = debitCard;
        copy.achAccount = achAccount;
        return copy;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Writing the name rather than the ordinal keeps old parcels readable if constants are
        // reordered, and a null type is written as a null string.
        dest.writeString(type == null ? null : type.name());
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(homePhone);
        dest.writeSerializable(address);
        // writeParcelable also accepts null, so an empty slot reads back as null in the
        // constructor.
        dest.writeParcelable(paymentCard, flags);
        dest.writeParcelable(debitCard, flags);
        dest.writeParcelable(achAccount, flags);
    }

    public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    @Override
    public String toString() {
        // Only the id and type appear; the names, phone, address and payment objects are left out.
        return "paymentMethod{" + id + "," + type + "}";
    }
}
