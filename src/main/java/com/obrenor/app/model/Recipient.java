/*
 * Carries a ticket transfer recipient between Android components. writeToParcel writes the five
 * strings and then the address, and the Parcel constructor, through CREATOR, reads them in that
 * order. The address travels through Java serialization inside the parcel.
 */
package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The person that tickets are transferred to. The email is held encrypted where the app stores it.
 */
public class Recipient implements Serializable, Parcelable {

    private String fname;
    private String lname;
    /**
     * The parcel carries this string exactly as it is set; nothing in this class encrypts or
     * decrypts it.
     */
    private String email;
    private String phone;
    private String regionCode;
    private Address address;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Recipient() {
    }

    protected Recipient(Parcel in) {
        // The order must match writeToParcel.
        fname = in.readString();
        lname = in.readString();
        email = in.readString();
        phone = in.readString();
        regionCode = in.readString();
        // The cast is checked only at run time. A null address was written as a null marker, so it
        // reads back as null.
        address = (Address) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fname);
        dest.writeString(lname);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(regionCode);
        // Address must be Serializable for this call, and it must stay last to match the read
        // order.
        dest.writeSerializable(address);
    }

    public static final Parcelable.Creator<Recipient> CREATOR = new Parcelable.Creator<Recipient>() {
        @Override
        public Recipient createFromParcel(Parcel in) {
            return new Recipient(in);
        }

        @Override
        public Recipient[] newArray(int size) {
            return new Recipient[size];
        }
    };
}
